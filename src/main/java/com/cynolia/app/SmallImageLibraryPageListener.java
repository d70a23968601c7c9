/*
 * Stores the chosen page number directly in the activity's page field, then reloads the library so
 * the load uses that page.
 */
package com.cynolia.app;

import com.cynolia.app.view.OnPageSelectListener;

class SmallImageLibraryPageListener implements OnPageSelectListener {

	final SmallImageLibraryActivity activity;

	SmallImageLibraryPageListener(SmallImageLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelect(int page) {
		activity.page = page;
		activity.loadLibrary();
	}

}
