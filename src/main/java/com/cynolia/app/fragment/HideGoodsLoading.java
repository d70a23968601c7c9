package com.cynolia.app.fragment;

/**
 * Hides the owner's loading layout; 8 is View.GONE, so it takes no space.
 */
class HideGoodsLoading implements Runnable {
	final GoodsLoader loader;

	HideGoodsLoading(GoodsLoader goodsloader) {
		loader = goodsloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(8);
	}
}
