/*
 * Handles swipe-to-refresh by calling loadGoods and clearing the spinner right after it returns,
 * without waiting for any data that arrives later.
 */
package com.cynolia.app;

import android.support.v4.widget.SwipeRefreshLayout;

class SmallImageGoodsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final SmallImageGoodsActivity activity;

	SmallImageGoodsRefreshListener(SmallImageGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadGoods();
		activity.refreshLayout.setRefreshing(false);

	}

}
