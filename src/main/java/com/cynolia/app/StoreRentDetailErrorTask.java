/*
 * Runnable the detail loader posts on failure; when run, it hides the loading layout and toasts
 * the given text, either a fixed failure message or the HTTP status code.
 */
package com.cynolia.app;

import android.view.View;

class StoreRentDetailErrorTask implements Runnable {
	final StoreRentDetailLoader loader;
	private final String errorMessage;
	
	StoreRentDetailErrorTask(StoreRentDetailLoader loader, String errorMessage) {
		this.loader = loader;
		this.errorMessage = errorMessage;
	}
	
	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.GONE);
		loader.activity.showToast(errorMessage);
	}
}
