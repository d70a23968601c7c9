/*
 * Watches OutRemindInfoActivity's list to decide when the page selector shows. onScroll records
 * whether the last item is visible and resets the scrolling flag. onScrollStateChanged sets that
 * flag on a touch scroll and, on idle, shows or hides the selector based on both flags.
 */
package com.cynolia.app;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class OutRemindInfoScrollListener implements OnScrollListener{
	final OutRemindInfoActivity activity;
	
	boolean scrolling, atBottom;
	
	
	OutRemindInfoScrollListener(OutRemindInfoActivity ref){
		this.activity = ref;
		this.scrolling = false;
		this.atBottom = false;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount){
		this.scrolling = false;
		// Bottom means the visible range reaches the last item: with 20 items, the first visible
		// at 15 and 5 visible, 15 + 5 = 20.
		if(totalItemCount == firstVisibleItem + visibleItemCount){
			this.atBottom = true;
		}else{
			this.atBottom = false;
		}
	}
	// shows the page selector when a touch scroll comes to rest at the end of the list
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState){		
		if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ){
			this.scrolling = true;
		}else if(scrollState == OnScrollListener.SCROLL_STATE_IDLE){
			if(this.scrolling && this.atBottom){
				activity.pageSelector.setVisibility(View.VISIBLE);
			}else{
				// Any other combination at idle hides the selector again.
				activity.pageSelector.setVisibility(View.GONE);
			}
		}
	}
}
