/*
 * A key listener on the search box that starts a fresh page-1 search when Enter goes down.
 */
package com.cynolia.app;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Only ACTION_DOWN counts, so one Enter press, which also sends ACTION_UP, runs one
		// search. True consumes the key; other keys return false and pass on.
		if (KeyEvent.KEYCODE_ENTER == keyCode
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			System.out.println(keyCode);

			activity.dataSource.setKeywords(activity.searchEdit.getText()
					.toString()
					+ "");
			activity.dataSource.setPage("1");
			activity.search();
			return true;
		} else {
			return false;
		}
	}

}
