/*
 * On each touch, topEnabled is true only when the child cannot scroll further down and scrollState
 * is 0; returning false leaves the event to the child.
 */
package com.cynolia.app.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the container be dragged up only while the top child is scrolled to its bottom.
 */
class TopTouchListener implements View.OnTouchListener {

	final ScrollViewContainer container;

	TopTouchListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		container.topEnabled = !v.canScrollVertically(1) && container.scrollState == 0;
		return false;
	}
}
