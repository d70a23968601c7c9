/*
 * Page-selector callback that writes the chosen page into the rental filter as text and reloads
 * the rental list.
 */
package com.cynolia.app;

import com.cynolia.app.view.OnPageSelectListener;

class StoreRentPageListener implements OnPageSelectListener {
	final StoreRentActivity activity;
	
	StoreRentPageListener(StoreRentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelect(int page) {
		activity.filter.setPage("" + page);
		activity.loadRentList();
	}


}
