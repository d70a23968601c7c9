/*
 * Shows the collect screen's page selector only when a touch scroll comes to rest with the last
 * row visible, and hides it at any other rest.
 */
package com.cynolia.app;

import android.view.View;
import android.widget.AbsListView;

//监听页脚的显示
class CollectScrollListener implements AbsListView.OnScrollListener {
	final CollectActivity activity;
	boolean isScrolling;
	boolean isAtBottom;
	
	CollectScrollListener(CollectActivity activity) {
		this.activity = activity;
		isScrolling = false;
		isAtBottom = false;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Every onScroll callback clears the touch flag, so the result at idle depends on whether
		// a touch-scroll state arrived after the last onScroll.
		isScrolling = false;
		// The last row is visible when the visible window ends at the total, e.g. 15 + 5 == 20.
		if (totalItemCount == firstVisibleItem + visibleItemCount) 
			isAtBottom = true;
		else 
			isAtBottom = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
			isScrolling = true;
		else if (scrollState == SCROLL_STATE_IDLE) {
			if (isScrolling && isAtBottom)
				activity.pageSelector.setVisibility(View.VISIBLE);
			else
				activity.pageSelector.setVisibility(View.GONE);
		}
	}
	
}
