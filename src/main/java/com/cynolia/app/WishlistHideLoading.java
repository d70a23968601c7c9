/*
 * Posted from WishlistLoadThread's finally block so the loading layout is hidden on the UI thread
 * whatever the outcome.
 */
package com.cynolia.app;

import android.view.View;

class WishlistHideLoading implements Runnable {

	final WishlistLoadThread thread;
	
	WishlistHideLoading(WishlistLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// 隐藏加载画面
		thread.activity.loadingLayout.setVisibility(View.GONE);
	}
}
