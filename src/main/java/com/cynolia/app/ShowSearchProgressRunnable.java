/*
 * Counterpart of HideSearchProgressRunnable; it reaches loadingLayout through the SearchDataThread
 * it was built with.
 */
package com.cynolia.app;

import android.view.View;

/**
 * Makes the search loading layout visible on the UI thread.
 */
class ShowSearchProgressRunnable implements Runnable {
	ShowSearchProgressRunnable(SearchDataThread thread) {
		this.thread = thread;
	}

	final SearchDataThread thread;

	@Override
	public void run() {
		thread.activity.loadingLayout.setVisibility(View.VISIBLE);

	}

}
