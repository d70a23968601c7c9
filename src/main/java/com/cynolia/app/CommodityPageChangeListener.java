/*
 * Keeps the row of dot images in step with the banner pager. While scrolling, the dot at the
 * current position gets the blue drawable and every other dot the plain one. Page selection and
 * scroll-state changes do nothing, and nothing happens while pointImages is null.
 */
package com.cynolia.app;

import android.support.v4.view.ViewPager;

/**
 * 图片列表滑动监听器
 */
class CommodityPageChangeListener implements ViewPager.OnPageChangeListener
{
	final CommodityActivity activity;

	CommodityPageChangeListener(CommodityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int value)
	{

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
		if (activity.pointImages != null)
		{
			for (int i = 0; i < activity.pointImages.length; i++)
			{
				if (i == position)
				{
					activity.pointImages[i]
							.setImageResource(R.drawable.ic_round_blue);
				}
				else
				{
					activity.pointImages[i]
							.setImageResource(R.drawable.ic_round);
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int value)
	{

	}
}
