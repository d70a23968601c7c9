/*
 * Posted to the UI handler to make the loader activity's loading layout visible before the request
 * starts.
 */
package com.cynolia.app;

import android.view.View;

class ShowProgressTask implements Runnable {

	final WishlistLoader task;

	ShowProgressTask(WishlistLoader theTask) {
		task = theTask;
	}

	@Override
	public void run() {
		task.activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}
