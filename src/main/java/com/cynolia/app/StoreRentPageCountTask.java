/*
 * Runnable that gives the page selector the filter's current page and the total page count from
 * the list reply, both passed as strings.
 */
package com.cynolia.app;

class StoreRentPageCountTask implements Runnable {
	final StoreRentListLoader loader;
	private final String pageCount;
	
	StoreRentPageCountTask(StoreRentListLoader loader, String pageCount) {
		this.loader = loader;
		this.pageCount = pageCount;
	}
	
	@Override
	public void run() {
		// 先设置PageSelector的各种属性
		loader.activity.pageSelector.setPageInfo(loader.activity.filter.getPage(), pageCount);	// 设置页号等翻页受偶那键显示
	}
}
