/*
 * On every touch, enables the container's bottom scrolling only while the touched view is at
 * scroll offset 0, and disables it otherwise.
 */
package com.cynolia.app;

import android.view.MotionEvent;
import android.view.View;

import com.cynolia.app.view.ScrollViewContainer;

class ScrollTouchListener implements View.OnTouchListener {

	final CommodityActivity activity;
	private final ScrollViewContainer container;
	
	ScrollTouchListener(CommodityActivity act, ScrollViewContainer con) {
		
		activity = act;
		container = con;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (v.getScrollY() == 0) {
		
			container.bottomEnabled = true;
			
		} else {
			
			container.bottomEnabled = false;
		}
		
		// Returning false leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
