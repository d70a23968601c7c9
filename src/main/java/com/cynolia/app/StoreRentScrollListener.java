/*
 * Shows the page selector when a finger-driven scroll comes to rest with the last row visible, and
 * hides it when the list goes idle in any other case.
 */
package com.cynolia.app;

import android.view.View;
import android.widget.AbsListView;

class StoreRentScrollListener implements AbsListView.OnScrollListener {

	final StoreRentActivity activity;
	boolean isScrolling;
	boolean isAtBottom;

	StoreRentScrollListener(StoreRentActivity activity) {
		this.activity = activity;
		isScrolling = false;
		isAtBottom = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		isScrolling = false;

		// 列表超出一屏且最后一项可见时判定为到达底部
		if (totalItemCount != visibleItemCount && totalItemCount == firstVisibleItem + visibleItemCount) {
			isAtBottom = true;
		} else {
			isAtBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			isScrolling = true;

		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

			if (isScrolling && isAtBottom) {
				activity.pageSelector.setVisibility(View.VISIBLE);
			} else {
				activity.pageSelector.setVisibility(View.GONE);
			}
		}
	}
}
