/*
 * Sets the wishlist page selector from activity.page, read at the moment the runnable runs, and
 * from the allpage count in the server reply.
 */
package com.cynolia.app;

class WishlistPageUpdate implements Runnable {

	final WishlistLoadThread thread;
	private final String page;

	WishlistPageUpdate(WishlistLoadThread thread, String page) {
		this.thread = thread;
		this.page = page;
	}

	@Override
	public void run() {
		// 更新页面
		thread.activity.pageSelector.setPageInfo(thread.activity.page + "", page);
	}
}
