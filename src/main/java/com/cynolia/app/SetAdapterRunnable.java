package com.cynolia.app;

import com.cynolia.app.adapter.PutawayGoodsAdapter;

/**
 * Shows the page info, then attaches the given adapter to the activity's grid.
 */
class SetAdapterRunnable implements Runnable {

	final OutRemindInfoLoadThread loader;
	private final PutawayGoodsAdapter adapter;
	private final String pageCount;

	SetAdapterRunnable(OutRemindInfoLoadThread loader, String pageCount,
			PutawayGoodsAdapter adapter) {
		this.loader = loader;
		this.pageCount = pageCount;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		loader.activity.pageSelector.setPageInfo(loader.activity.goodsQuery.getPage(), pageCount);

		loader.activity.gridView.setAdapter(adapter);
	}

}
