/*
 * Serves a fixed array of image views as ViewPager pages, one page per image, adding and removing
 * the same view objects each time.
 */
package com.cynolia.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class ImagePagerAdapter extends PagerAdapter {

	final CommodityActivity activity;
	
	private final ImageView[] images;
	
	ImagePagerAdapter(CommodityActivity act, ImageView[] imgs) {
		
		activity = act;
		images = imgs;
	}
	
	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object in) {

		// Each page object is its own image view, so an identity comparison is enough.
		return view == in;
	}

	@Override
	public Object instantiateItem(View container, int position){

		((ViewPager) container).addView(images[position % images.length], 0);
		// With getCount equal to the array length, the modulo leaves positions unchanged; for
		// example, position 2 of 3 images stays 2.
		return images[position % images.length];
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView(images[position % images.length]);
	}

}
