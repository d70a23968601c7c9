/*
 * Shows the activity's page selector only after a touch drag leaves the list settled with its last
 * item in view, and hides it after any other settle. The flags set in onScroll and
 * onScrollStateChanged carry that state between the two callbacks.
 */
package com.cynolia.app;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class SmallImageGoodsScrollListener implements OnScrollListener {

	final SmallImageGoodsActivity activity;
	boolean userScrolling;
	boolean atBottom;

	SmallImageGoodsScrollListener(SmallImageGoodsActivity activity) {
		this.activity = activity;
		userScrolling = false;
		atBottom = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Each onScroll resets userScrolling, so at idle it stays true only if no onScroll call
		// followed the start of the touch scroll.
		userScrolling = false;
		// At the bottom means the visible window reaches the last item. For example, with 30
		// items, first visible 25 and 5 visible, 25 + 5 = 30.
		if (totalItemCount == (firstVisibleItem + visibleItemCount)) {
			atBottom = true;
		} else {
			atBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			userScrolling = true;
		} else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (userScrolling && atBottom) {
				activity.pageSelector.setVisibility(View.VISIBLE);
			} else {
				activity.pageSelector.setVisibility(View.GONE);
			}
		}
	}

}
