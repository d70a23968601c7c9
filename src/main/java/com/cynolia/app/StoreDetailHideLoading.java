/*
 * Runnable posted to the store activity's handler so the loading layout is hidden on the UI thread
 * once the detail request ends.
 */
package com.cynolia.app;

import android.view.View;

class StoreDetailHideLoading implements Runnable {

	final StoreDetailLoadThread thread;
	
	StoreDetailHideLoading(StoreDetailLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// 隐藏加载画面
		thread.activity.loadingLayout.setVisibility(View.GONE);
	}
}
