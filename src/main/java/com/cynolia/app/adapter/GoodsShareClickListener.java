/*
 * Starts the goods share screen for a single goods id when the attached view is clicked. The id
 * and context are fixed when the listener is built, so each share button gets its own listener.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cynolia.app.CommodityWechatShareActivity;

/**
 * Opens CommodityWechatShareActivity for one goods id, with "isWebShare" false, through the
 * given context.
 */
class GoodsShareClickListener implements View.OnClickListener {

	private final String goodsId;
	final Context context;
	GoodsShareClickListener(Context context,String goodsId) {
		this.context = context;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, CommodityWechatShareActivity.class);
		intent.putExtra("isWebShare", false);
		intent.putExtra("id", this.goodsId);
		context.startActivity(intent);
	}

}
