/*
 * Runs on the UI thread after a goods page loads: it sets the page selector from goodsRequest's
 * current page and allPage, swaps in a new adapter over the parsed goods, and scrolls back to the
 * top.
 */
package com.cynolia.app;

import com.cynolia.app.adapter.TaggedGoodsAdapter;

import java.util.ArrayList;

class StoreListUpdate implements Runnable {

	final StoreListLoadThread thread;
	private final String allPage;
	private final ArrayList goodsInfos;

	StoreListUpdate(StoreListLoadThread thread, String allPage, ArrayList goodsInfos) {
		this.thread = thread;
		this.allPage = allPage;
		this.goodsInfos = goodsInfos;
	}

	@Override
	public void run() {
		// 更新页码
		thread.activity.pageSelector.setPageInfo(thread.activity.goodsRequest.getPage(), allPage);

		// 更新列表
		TaggedGoodsAdapter adapter = new TaggedGoodsAdapter(thread.activity, goodsInfos);
		thread.activity.goodsGrid.setAdapter(adapter);
		
		thread.activity.contentScroll.setScrollY(0);
	}
}
