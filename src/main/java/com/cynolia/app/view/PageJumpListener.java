/*
 * Default page-select callback of the page selector; it only shows a short toast naming the chosen
 * page until a caller sets its own.
 */
package com.cynolia.app.view;

import android.widget.Toast;

class PageJumpListener implements OnPageSelectListener {

	final PageSelector selector;

	PageJumpListener(PageSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onPageSelect(int nextPageNum) {
		Toast.makeText(selector.getContext(), "跳转到" + nextPageNum + "页", Toast.LENGTH_SHORT).show();
	}

}
