/*
 * Reloads the list for a chosen page, using activity.state to pick either the goods request or the
 * down-shelf request.
 */
package com.cynolia.app;

import com.cynolia.app.view.OnPageSelectListener;

class StorePageSelectListener implements OnPageSelectListener {

	final StoreActivity activity;
	
	StorePageSelectListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelect(int page) {

		if (activity.state == StoreActivity.STATE_GOODS) {
			// 更新待售页码
			activity.goodsRequest.setPage(page + "");
			// Passing null keeps the current filter path, so only the page changes.
			activity.loadGoods(null);

		} else {
			// 更新下架页码
			activity.downShelfRequest.setPage(page + "");
			activity.loadDownShelf();
		}
	}
}
