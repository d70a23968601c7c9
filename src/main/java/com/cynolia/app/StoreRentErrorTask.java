/*
 * Runnable posted by the rental list loader on failure; it hides the loading layout and toasts a
 * fixed failure text or the HTTP status code.
 */
package com.cynolia.app;

import android.view.View;

class StoreRentErrorTask implements Runnable {
	final StoreRentListLoader loader;
	private final String errorMessage;
	
	StoreRentErrorTask(StoreRentListLoader loader, String errorMessage) {
		this.loader = loader;
		this.errorMessage = errorMessage;
	}
	
	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.GONE);
		loader.activity.showToast(errorMessage);
	}
}
