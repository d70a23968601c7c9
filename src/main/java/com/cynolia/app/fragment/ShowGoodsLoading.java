/*
 * GoodsLoader posts this to the UI thread before sending its request.
 */
package com.cynolia.app.fragment;

import android.view.View;

/**
 * Makes the owner's loading layout visible.
 */
class ShowGoodsLoading implements Runnable {
	final GoodsLoader loader;

	ShowGoodsLoading(GoodsLoader goodsloader) {
		loader = goodsloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(View.VISIBLE);
	}
}
