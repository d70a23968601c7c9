/*
 * Each run moves the banner pager to the next page, using the position and size held by the
 * scroller.
 */
package com.cynolia.app.fragment;

/**
 * Moves the banner pager on to the next page.
 * 
 */
class BannerTickTask implements Runnable {
	final BannerAutoScrollThread scroller;

	BannerTickTask(BannerAutoScrollThread scroller) {
		this.scroller = scroller;
	}

	@Override
	public void run() {
		// Wraps at size: with size 3 the position goes 0, 1, 2, 0.
		scroller.position = (scroller.position + 1) % scroller.size;
		scroller.fragment.bannerPager.setCurrentItem(scroller.position);
	}

}
