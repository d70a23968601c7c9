/*
 * Shows the page selector only while a drag leaves the scroll view within two pixels of its
 * bottom.
 */
package com.cynolia.app;

import android.view.MotionEvent;
import android.view.View;

class StoreListScrollTouchListener implements View.OnTouchListener {

	final StoreActivity activity;

	StoreListScrollTouchListener(StoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// 滑动到底部时显示翻页栏
		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			// Content height minus the viewport's bottom edge; for example content 2000, view 800
			// and scrollY 1199 give 1, so the selector shows.
			int distance = activity.contentScroll.getChildAt(0).getHeight() - (activity.contentScroll.getHeight() + activity.contentScroll.getScrollY());

			if (distance < 2) {
				activity.pageSelector.setVisibility(View.VISIBLE);
			} else {
				activity.pageSelector.setVisibility(View.GONE);
			}
		}

		// Returning false lets the scroll view still handle the touch itself.
		return false;
	}
}
