/*
 * Closes CommodityActivity when its action-bar back button is clicked; clicks from any other view
 * id are ignored.
 */
package com.cynolia.app;

import android.view.View;

/**
 * 商品详情导航栏按钮监听器
 */
class BackClickListener implements View.OnClickListener
{
	final CommodityActivity activity;
	
	BackClickListener(CommodityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.button_actionbar_back:
			activity.finish();
			break;
		}
	}
}
