/*
 * When the page selector picks a page, stores its number as a string in the data source and reruns
 * the search with the other filters unchanged.
 */
package com.cynolia.app;

import com.cynolia.app.view.OnPageSelectListener;

class SearchPageListener implements OnPageSelectListener {

	final SearchActivity activity;

	SearchPageListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelect(int page) {
		activity.dataSource.setPage(page + "");
		activity.search();
	}

}
