/*
 * Hides the loadingLayout of the activity reached through the given SearchDataThread; it touches a
 * view, so it must run on the UI thread.
 */
package com.cynolia.app;

import android.view.View;

/**
 * Hides the search loading layout. It is posted from SearchDataThread's finally block.
 */
class HideSearchProgressRunnable implements Runnable {

	final SearchDataThread thread;

	HideSearchProgressRunnable(SearchDataThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.loadingLayout.setVisibility(View.GONE);
	}

}
