/*
 * On page selection, writes the page number as a string into the goods request and reloads the
 * goods with the other request fields unchanged.
 */
package com.cynolia.app;

import com.cynolia.app.view.OnPageSelectListener;

class SmallImageGoodsPageListener implements OnPageSelectListener {

	final SmallImageGoodsActivity activity;

	SmallImageGoodsPageListener(SmallImageGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelect(int page) {

		activity.goodsRequest.setPage(page + "");
		activity.loadGoods();

	}

}
