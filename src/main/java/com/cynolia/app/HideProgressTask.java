/*
 * Posted to the UI handler to hide the loader activity's loading layout with GONE, which also
 * frees the space it took.
 */
package com.cynolia.app;

import android.view.View;

class HideProgressTask implements Runnable {

	final WishlistLoader task;

	HideProgressTask(WishlistLoader theTask) {
		task = theTask;
	}

	@Override
	public void run() {
		task.activity.loadingLayout.setVisibility(View.GONE);
	}

}
