/*
 * Runnable the rental list loader posts first; it makes the activity's loading layout visible.
 */
package com.cynolia.app;

import android.view.View;

class StoreRentShowLoadingTask implements Runnable {
	final StoreRentListLoader loader;
	
	StoreRentShowLoadingTask(StoreRentListLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
