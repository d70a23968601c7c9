/*
 * Runs on the UI thread after GoodsLoader has stored goodsData. It hides the loading layout and
 * gives the grid a GoodsAdapter2 and the list a GoodsAdapter over the same data, so both views
 * show the same goods whichever one is visible.
 */
package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.adapter.GoodsAdapter;
import com.cynolia.app.adapter.GoodsAdapter2;

class ShowGoodsList implements Runnable {
	final GoodsLoader loader;

	ShowGoodsList(GoodsLoader goodsloader) {
		loader = goodsloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(View.GONE);
		GoodsAdapter2 goodsAdapter2 = new GoodsAdapter2(
				loader.owner.getActivity(), loader.owner.goodsData);
		loader.owner.goodsGrid.setAdapter(goodsAdapter2);
		GoodsAdapter goodsAdapter = new GoodsAdapter(
				loader.owner.getActivity(), loader.owner.goodsData);
		loader.owner.goodsList.setAdapter(goodsAdapter);
	}
}
