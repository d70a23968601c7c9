/*
 * Runnable the detail loader posts after a successful parse; when run, it hides the loading layout
 * and passes the listing Bundle to showRentInfo.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.view.View;

class StoreRentDetailResultTask implements Runnable {
	final StoreRentDetailLoader loader;
	private final Bundle detail;
	
	StoreRentDetailResultTask(StoreRentDetailLoader loader, Bundle detail) {
		this.loader = loader;
		this.detail = detail;
	}
	
	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.GONE);
		loader.activity.showRentInfo(detail);
	}
}
