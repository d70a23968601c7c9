/*
 * Supplies the banner ImageViews to the ViewPager as pages, one per view. A view is added when its
 * page is instantiated and removed when it is destroyed. Each page object is the view itself, so
 * isViewFromObject compares by identity.
 */
package com.cynolia.app.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

class BannerPagerAdapter extends PagerAdapter {
	final MainHomeFragment fragment;
	private final ImageView[] views;

	BannerPagerAdapter(MainHomeFragment fragment,ImageView[] views) {
		this.fragment = fragment;
		this.views = views;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view)
				.addView(views[(position % views.length)], 0);
		// position % views.length maps a position into the array. Because getCount equals the
		// array length, this is the position itself, e.g. 2 % 3 = 2.
		return views[(position % views.length)];
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views[(position % views.length)]);
	}

	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
