package com.cynolia.app;

import com.cynolia.app.adapter.ProductAdapter;

/**
 * Sets the page selector and the new product adapter on the UI thread.
 */
class SetAdapterAndPageRunnable implements Runnable {

	SetAdapterAndPageRunnable(SmallImageGoodsLoadThread thread, String page,
			ProductAdapter adapter) {
		this.thread = thread;
		this.page = page;
		this.adapter = adapter;
	}

	final SmallImageGoodsLoadThread thread;
	private final String page;
	private final ProductAdapter adapter;

	@Override
	public void run() {

		// getPage holds the current page number; "allpage" from the response gives the total.
		thread.activity.pageSelector.setPageInfo(thread.activity.goodsRequest
				.getPage(), page);

		thread.activity.listView.setAdapter(adapter);

	}

}
