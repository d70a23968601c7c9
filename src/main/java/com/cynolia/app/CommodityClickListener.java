/*
 * Handles the buttons of CommodityActivity's goods screen by the clicked view's id. The three tab
 * buttons keep exactly one of info, data and small-image selected, and either load a page for
 * activity.goodsId into the web view or show the small-image list. Other buttons toggle the
 * wishlist, open links stored in activity.goodsBundle, start a dial, or open a share dialog whose
 * two options go to ShareOptionClickListener. The goodsBundle keys read here are the ones
 * ItemDetailThread stores, so those buttons depend on that load having completed.
 */
package com.cynolia.app;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 点击监听类
 */
class CommodityClickListener implements View.OnClickListener
{
	final CommodityActivity activity;
	
	CommodityClickListener(CommodityActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.button_goods_info: //点击“宝贝图文”按钮
			//隐藏“商品详情”中的商品图片列表
			if (activity.smallImageList.getVisibility() == View.VISIBLE)
			{
				activity.smallImageList.setVisibility(View.GONE);
			}
			activity.infoButton.setSelected(true);
			activity.dataButton.setSelected(false);
			activity.smallImageButton.setSelected(false);
			//加载商品详情
			activity.webView.loadUrl("http://m.shop.example/product/desc/id/" + activity.goodsId);
			break;
		//点击“规格参数”按钮
		case R.id.button_goods_data:
			if (activity.smallImageList.getVisibility() == View.VISIBLE)
			{
				activity.smallImageList.setVisibility(View.GONE);
			}
			activity.infoButton.setSelected(false);
			activity.dataButton.setSelected(true);
			activity.smallImageButton.setSelected(false);
			//加载规格参数
			activity.webView.loadUrl("http://m.shop.example/product/param/id/" + activity.goodsId);
			break;
		case R.id.button_goods_small_image: //点击“微图”按钮
			// Unlike the two web tabs, this one leaves the web view alone: it shows the list and
			// asks the activity to reload its entries.
			activity.smallImageList.setVisibility(View.VISIBLE);
			activity.infoButton.setSelected(false);
			activity.dataButton.setSelected(false);
			activity.smallImageButton.setSelected(true);
			//重新加载微图
			activity.loadSmallImages(activity.goodsId);
			break;
		case R.id.button_collect: //点击“收藏”按钮
			// The collect button's selected state is read as the current wishlist state, so a
			// selected button passes false to remove the goods and an unselected one passes true
			// to add it.
			if (activity.collectButton.isSelected())
			{
				activity.updateWishlist(activity.goodsId, false);
			}else
			{
				activity.updateWishlist(activity.goodsId, true);
			}
			break;
		case R.id.button_taobao_link: //点击淘宝链接
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// taobao_link holds the server's tb_link field as stored by ItemDetailThread.
			intent.setData(Uri.parse(activity.goodsBundle.getString("taobao_link")));
			activity.startActivity(intent);
			break;
		case R.id.button_wechat_share:
			//检测是否有用户号，没有的话先登录
			if (TextUtils.isEmpty(AppConfig.userId))
			{
				Toast.makeText(activity, "请登录，登录后才能分享", Toast.LENGTH_SHORT).show();
				Intent intent2 = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent2);
			}else
			{
				Dialog dialog = new Dialog(activity, R.style.dialog_fullscreen);
				dialog.setContentView(R.layout.dialog_commodity_share_wechat);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				params.gravity = Gravity.LEFT | Gravity.BOTTOM;
				// The height is 200 density-independent units converted to pixels, so with
				// screenDensity 2.0 the dialog is 400 px tall, anchored bottom-left and stretched
				// to full width.
				params.height = (int) (200 * AppConfig.screenDensity);
				params.width = WindowManager.LayoutParams.FILL_PARENT;
				
				LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.linearlayout_webimage_share);
				LinearLayout layout2 = (LinearLayout) dialog.findViewById(R.id.linearlayout_small_image_share);
				//如果“微图”为0，则表示没有“微图”，把分享到微信“微图”的按钮置为不可用
				if (activity.goodsBundle.getString("small_image").equals("0"))
				{
					(dialog.findViewById(R.id.textview_small_image)).setVisibility(View.VISIBLE);
					layout2.setEnabled(false);
				}
				//设置对话框的点击监听器
				ShareOptionClickListener listener = new ShareOptionClickListener(this);
				layout.setOnClickListener(listener);
				layout2.setOnClickListener(listener);
				dialog.show();
			}
			break;
		case R.id.button_taobao_upload: //点击淘宝一键上传按钮
			activity.loadDetail();
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(activity.goodsBundle.getString("taobao_upload")));
			activity.startActivity(intent);
			break;
		case R.id.button_alibaba_upload: //点击阿里巴巴一键上传按钮
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(activity.goodsBundle.getString("alibaba_upload")));
			activity.startActivity(intent);
			break;
		case R.id.button_phone_call://点击打电话
			intent = new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL only pre-fills the dialer with the number shown in storePhoneView; the
			// user still has to place the call.
			intent.setData(Uri.parse("tel:" + activity.storePhoneView.getText()));
			activity.startActivity(intent);
			break;
		}
	}
}
