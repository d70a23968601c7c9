/*
 * Runs a rental search on Enter in the search box: the box's text becomes the filter keyword and
 * the list reloads.
 */
package com.cynolia.app;

import android.view.KeyEvent;
import android.view.View;

//监听搜索关键字的输入
class StoreRentSearchKeyListener implements View.OnKeyListener {
	final StoreRentActivity activity;
	
	StoreRentSearchKeyListener(StoreRentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Checking ACTION_DOWN makes one press of Enter search once, not again on key release.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.filter.setKeyword(activity.searchEdit.getText().toString());
			activity.loadRentList();
		}
		// Returning false leaves the key event unconsumed, so default handling still runs.
		return false;
	}

}
