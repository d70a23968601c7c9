package com.cynolia.app.fragment;

import android.view.View;

/**
 * Hides the owner's loading layout, so it takes no space.
 */
class HideGoodsLoading implements Runnable {
	final GoodsLoader loader;

	HideGoodsLoading(GoodsLoader goodsloader) {
		loader = goodsloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(View.GONE);
	}
}
