/*
 * Runnable the detail loader posts before its request to make the loading layout visible.
 */
package com.cynolia.app;

import android.view.View;

class StoreRentDetailShowLoadingTask implements Runnable {
	final StoreRentDetailLoader loader;
	
	StoreRentDetailShowLoadingTask(StoreRentDetailLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
