/*
 * On click, stores the search box text as the keywords and resets paging to page 1 so the new
 * query starts from the first page. It then runs the search.
 */
package com.cynolia.app;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchButtonListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dataSource.setKeywords(activity.searchEdit.getText()
				.toString()
				+ "");
		activity.dataSource.setPage("1");
		activity.search();
	}

}
