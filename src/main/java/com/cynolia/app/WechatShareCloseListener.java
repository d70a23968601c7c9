/*
 * Finishes CommodityWechatShareActivity when the view it is attached to is clicked, whatever that
 * view's id.
 */
package com.cynolia.app;

import android.view.View;

/**
 * 点击监听器
 */
class WechatShareCloseListener implements View.OnClickListener
{
	final CommodityWechatShareActivity activity;
	
	WechatShareCloseListener(CommodityWechatShareActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
