/*
 * Wraps a daemon Timer that keeps sending empty messages to the handler. start cancels any running
 * task first, so only one ticker runs, and the same timer is reused.
 */
package com.cynolia.app.view;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Messages the handler once every period until cancelled.
 */
class ScrollAnimator {

	final ScrollViewContainer container;

	private final Handler handler;

	private final Timer timer = new Timer(true);

	private TimerTask task;

	ScrollAnimator(ScrollViewContainer container, Handler handler) {
		this.container = container;
		this.handler = handler;
	}

	void start(long period) {
		cancel();
		task = new TimerTask() {
			@Override
			public void run() {
				handler.obtainMessage().sendToTarget();
			}
		};
		// With a delay of 0, the first message goes out at once.
		timer.schedule(task, 0, period);
	}

	void cancel() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}
}
