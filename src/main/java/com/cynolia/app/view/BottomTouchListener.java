/*
 * Recomputes the container's bottomEnabled flag on every touch event and returns false, so the
 * child still gets the event. ScrollHandler sets scrollState to 1 once the bottom is fully shown.
 */
package com.cynolia.app.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the container be dragged down only while the bottom child is at its top.
 */
class BottomTouchListener implements View.OnTouchListener {

	final ScrollViewContainer container;

	BottomTouchListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		container.bottomEnabled = v.getScrollY() == 0 && container.scrollState == 1;
		return false;
	}
}
