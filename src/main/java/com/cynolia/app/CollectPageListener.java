/*
 * Page-selector callback that stores the chosen page on the activity and reloads collected items
 * for it, using AppConfig's user id and cookie and the page number as text.
 */
package com.cynolia.app;

import com.cynolia.app.view.OnPageSelectListener;

class CollectPageListener implements OnPageSelectListener {

	final CollectActivity activity;
	
	CollectPageListener(CollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelect(int page) {
		activity.page = page;
		activity.loadCollects(AppConfig.userId, AppConfig.userCookie, "" + activity.page);
	}

}
