package com.cynolia.app.fragment;

/**
 * Makes the owner's loading layout visible; 0 is View.VISIBLE.
 */
class ShowGoodsLoading implements Runnable {
	final GoodsLoader loader;

	ShowGoodsLoading(GoodsLoader goodsloader) {
		loader = goodsloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(0);
	}
}
