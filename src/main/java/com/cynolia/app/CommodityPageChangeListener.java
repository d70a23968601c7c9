package com.cynolia.app;

import android.support.v4.view.ck;

/**
 * 图片列表滑动监听器
 */
class CommodityPageChangeListener implements ck
{
	final CommodityActivity activity;

	CommodityPageChangeListener(CommodityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(int value)
	{

	}

	@Override
	public void a(int position, float offset, int offsetPixels)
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
	public void b(int value)
	{

	}
}
