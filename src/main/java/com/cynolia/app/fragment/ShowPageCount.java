package com.cynolia.app.fragment;

/**
 * Shows the product request's current page next to the total page count taken from the response.
 */
class ShowPageCount implements Runnable {
	final GoodsLoader loader;
	private final String pageCount;

	ShowPageCount(GoodsLoader goodsloader, String s) {
		loader = goodsloader;
		pageCount = s;
	}

	public void run() {
		loader.owner.pageSelector.setPageInfo(loader.owner.productRequest.getPage(), pageCount);
	}
}
