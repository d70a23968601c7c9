/*
 * Keeps the page-indicator dots in step with the banner pager. While a page scrolls, the dot whose
 * index equals the current position turns blue and every other dot goes back to the plain
 * drawable.
 */
package com.cynolia.app.fragment;

import android.support.v4.view.ViewPager;

import com.cynolia.app.R;

class BannerPageListener implements ViewPager.OnPageChangeListener {
	final MainHomeFragment fragment;

	BannerPageListener(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// pagePoints stays null until showPagePoints builds the dots, so scroll events that arrive
		// earlier are ignored.
		if (fragment.pagePoints != null) {
			for (int i = 0; i < fragment.pagePoints.length; i++) {
				if (i == position) {
					fragment.pagePoints[i]
							.setImageResource(R.drawable.ic_round_blue);
				} else {
					fragment.pagePoints[i].setImageResource(R.drawable.ic_round);
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int value) {

	}
}
