/*
 * Animates the container's offset in steps of 6.5 and cancels its scroller when an end is reached.
 * State 0 scrolls to -maxOffset and sets scrollState 1; state 1 returns to 0 and sets scrollState
 * 0.
 */
package com.cynolia.app.view;

import android.os.Handler;
import android.os.Message;

/**
 * Each tick moves the offset one step towards the end snapState picks: -maxOffset for 0, 0 for 1.
 */
class ScrollHandler extends Handler {

	private static final float STEP = 6.5f;

	final ScrollViewContainer container;

	ScrollHandler(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public void handleMessage(Message msg) {
		if (container.snapState == 0) {
			container.offset -= STEP;
			// Clamping stops overshoot: with maxOffset 20 the ticks give -6.5, -13, -19.5, then
			// -26 clamps to -20 and the ticker stops.
			if (container.offset <= -container.maxOffset) {
				container.offset = -container.maxOffset;
				container.scrollState = 1;
				container.scroller.cancel();
			}
		} else if (container.snapState == 1) {
			container.offset += STEP;
			if (container.offset >= 0) {
				container.offset = 0;
				container.scrollState = 0;
				container.scroller.cancel();
			}
		}
		// Lays the container out again on every tick so the new offset takes effect.
		container.requestLayout();
	}
}
