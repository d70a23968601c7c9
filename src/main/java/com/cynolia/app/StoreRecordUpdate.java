/*
 * Runs on the UI thread after a down-shelf page loads: it updates the page selector from
 * downShelfRequest's page, attaches the prepared adapter to the goods grid, and scrolls back to
 * the top.
 */
package com.cynolia.app;

import com.cynolia.app.adapter.PutawayGoodsAdapter;

class StoreRecordUpdate implements Runnable {

	final StoreRecordLoadThread thread;
	private final String allpage;
	private final PutawayGoodsAdapter adapter;

	StoreRecordUpdate(StoreRecordLoadThread thread, String allpage, PutawayGoodsAdapter adapter) {
		this.thread = thread;
		this.allpage = allpage;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// 更新页码
		thread.activity.pageSelector.setPageInfo(thread.activity.downShelfRequest.getPage(), allpage);

		// 更新列表
		thread.activity.goodsGrid.setAdapter(adapter);
		
		thread.activity.contentScroll.setScrollY(0);
	}
}
