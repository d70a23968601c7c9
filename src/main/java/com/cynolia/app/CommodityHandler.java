/*
 * Turns messages from the goods loader threads into UI changes on CommodityActivity, choosing the
 * action by msg.arg1 rather than msg.what. Code 0 shows an error text from the message bundle, and
 * 10 fills text from activity.goodsBundle. Codes 11 and 12 show goods and shop images whose URLs
 * travel in the message bundle, and 13 binds the small-image list. Codes 0, 11 and 13 also hide
 * the loading layout.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cynolia.app.adapter.CommodityAdapter;
import com.cynolia.app.download.AppUtils;

/**
 * 消息处理器
 */
class CommodityHandler extends Handler
{
	final CommodityActivity activity;

	CommodityHandler(CommodityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		//获取消息数据信息
		Bundle bundle = msg.getData();
		// arg1 carries the message kind; any value not listed has no effect.
		switch (msg.arg1)
		{
		//显示提示信息
		case 0:
			System.out.println(bundle.getString("info"));
			Toast.makeText(activity, bundle.getString("info"), Toast.LENGTH_SHORT).show();
			activity.loadingLayout.setVisibility(View.GONE);
			break;
		//显示商品信息（除图片以外的）
		case 10:
			// For state "0" and for any value not listed below, no status image is shown. "1" and
			// "2" each show their own status image and also hide the rows holding the colour and
			// size choices.
			String state = activity.goodsBundle.getString("state");
			if (state.equals("0"))
			{
				activity.stateImage.setVisibility(View.GONE);
			}else if(state.equals("1"))
			{
				activity.stateImage.setVisibility(View.VISIBLE);
				activity.stateImage.setImageResource(R.drawable.ic_undercarriage);
				((View)activity.colorLayout.getParent()).setVisibility(View.GONE);
				((View)activity.sizeLayout.getParent()).setVisibility(View.GONE);
			}else if(state.equals("2"))
			{
				activity.stateImage.setVisibility(View.VISIBLE);
				activity.stateImage.setImageResource(R.drawable.ic_u_delete);
				((View)activity.colorLayout.getParent()).setVisibility(View.GONE);
				((View)activity.sizeLayout.getParent()).setVisibility(View.GONE);
			}else
			{
				activity.stateImage.setVisibility(View.GONE);
			}
			// This runs after the status image is set and reads the goods and SKU data the loader
			// stored before sending code 10.
			activity.fillGoodsInfo();
			activity.buildSpecButtons();
			break;
		//显示商品图片
		case 11:
			System.out.println("display_goods_image");
			//获取图片地址数组
			String[] imageUrls = bundle.getStringArray("images");
			//显示图片滑动桌面
			activity.showBanner(imageUrls);
			//加载商品详情
			activity.webView.loadUrl("http://m.shop.example/product/desc/id/" + activity.goodsId);
			//隐藏进度条
			activity.loadingLayout.setVisibility(View.GONE);
			break;
		//显示店铺头像
		case 12:
			//获取商家头像
			imageUrls = bundle.getStringArray("images");
			//显示店铺头像
			AppUtils.getCache(activity.getApplicationContext(), 1).displayImage(activity.storeImage, imageUrls[0]);
			break;
		//显示微图
		case 13:
			//创建微图适配器
			CommodityAdapter weituAdapter = new CommodityAdapter(activity, activity.smallImageItems);
			//设置微图适配器
			activity.smallImageList.setAdapter(weituAdapter);
			activity.loadingLayout.setVisibility(View.GONE);
			break;
		}
	}
}
