/*
 * Shows ShopingFragment's page selector when a touch scroll of the goods views comes to rest at
 * the bottom. onScroll records the positions and whether the last item is in view.
 * onScrollStateChanged flags touch scrolling and, when the scroll goes idle, sets the selector's
 * visibility from both flags.
 */
package com.cynolia.app.fragment;

import android.view.View;
import android.widget.AbsListView;

/*
 * 商品列表滚动
 */
class ShopScrollListener implements AbsListView.OnScrollListener {

	final ShopingFragment owner;
	
	int firstVisibleItem, visibleItemCount, totalItemCount;
    boolean scrolling;
    boolean atBottom;
    
	ShopScrollListener(ShopingFragment f){
		owner = f;
		scrolling = false;
		atBottom = false;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
			// Every onScroll callback clears the flag; it is set again only by a later
			// touch-scroll state change.
			scrolling = false;
			// Everything fits on screen, e.g. 6 items with 6 visible, so there is no bottom to
			// page from.
			if(totalItemCount == visibleItemCount){//不可滚动
				atBottom = false;
			}
			else if(totalItemCount == firstVisibleItem + visibleItemCount){//滑动到底部
				atBottom = true;
			}
			else{
				atBottom = false;
			}
			
			
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
            scrolling = true;
        else if (scrollState == SCROLL_STATE_IDLE){
            System.out.println(firstVisibleItem + "  " +  visibleItemCount + "  "  + totalItemCount);
        
            	// Both flags must hold at idle; any other idle state hides the selector, so it
            	// disappears once the user scrolls away from the bottom.
            	if(scrolling && atBottom){
            		owner.pageSelector.setVisibility(View.VISIBLE);
            	}
            	else{
            		owner.pageSelector.setVisibility(View.GONE);
            	}

        }
	}	
    
}
