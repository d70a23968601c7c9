/*
 * Posted at the start of WishlistLoadThread.run so the loading layout becomes visible on the UI
 * thread.
 */
package com.cynolia.app;

import android.view.View;

class WishlistShowLoading implements Runnable {

	final WishlistLoadThread thread;
	
	WishlistShowLoading(WishlistLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// 显示加载画面
		thread.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
