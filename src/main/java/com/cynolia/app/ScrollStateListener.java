/*
 * Decides, when the list stops scrolling, whether the enclosing ScrollViewContainer may scroll its
 * bottom part. bottomEnabled becomes true only if a touch drag was recorded and the first item is
 * visible. onScroll keeps atTop current and clears dragging, while onScrollStateChanged sets
 * dragging on a touch scroll and applies the decision at idle.
 */
package com.cynolia.app;

import android.widget.AbsListView;

import com.cynolia.app.view.ScrollViewContainer;

class ScrollStateListener implements AbsListView.OnScrollListener {

	final CommodityActivity activity;
	private final ScrollViewContainer container;
	
	boolean dragging;
	boolean atTop;
	
	ScrollStateListener(CommodityActivity act, ScrollViewContainer con) {
		
		activity = act;
		container = con;
		
		dragging = false;
		atTop = false;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleCount, int totalCount) {
		// 状态复位
		dragging = false;
		
		if (firstVisibleItem == 0) {
			
			atTop = true;
		
		} else {
			
			atTop = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			
			dragging = true;
			
		} else if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			
			// Every onScroll call clears dragging, so this holds only when no onScroll arrived
			// after the touch-scroll state; a fling state changes nothing here.
			if (dragging && atTop) {
				
				// 激活滚动
				container.bottomEnabled = true;
				
			} else {
				
				// 禁止滚动
				container.bottomEnabled = false;
			}
		}
	}

}
