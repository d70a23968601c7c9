/*
 * Runnable that ImageListThread posts to the fragment's handler to hide the loading layout after a
 * status 200 reply.
 */
package com.cynolia.app.fragment;

import android.view.View;

class ImageListCallback implements Runnable {
	final ImageListThread task;

	ImageListCallback(ImageListThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.fragment.loadingLayout.setVisibility(View.GONE);
	}
}
