/*
 * Handles the two options of the share dialog that CommodityClickListener builds, reaching
 * CommodityActivity through that listener's activity field. Both options open
 * CommodityWechatShareActivity with the goods id. The isWebShare flag is true for the web-image
 * option and false for the small-image option.
 */
package com.cynolia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 为分享选项对话框设置点击监听器
 */
class ShareOptionClickListener implements View.OnClickListener
{
	final CommodityClickListener clickListener;
	
	ShareOptionClickListener(
			CommodityClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.linearlayout_webimage_share:
			Intent intent = new Intent(clickListener.activity, CommodityWechatShareActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isWebShare", true);
			bundle.putString("id", clickListener.activity.goodsId);
			intent.putExtras(bundle);
			clickListener.activity.startActivity(intent);
			break;
		case R.id.linearlayout_small_image_share: //点击分享到微信微图
			intent = new Intent(clickListener.activity, CommodityWechatShareActivity.class);
			bundle = new Bundle();
			bundle.putBoolean("isWebShare", false);
			bundle.putString("id", clickListener.activity.goodsId);
			intent.putExtras(bundle);
			clickListener.activity.startActivity(intent);
			break;
		}
	}
}
