/*
 * Opens the goods share screen for one goods id when clicked, reaching the context through the
 * adapter it was built with; the id is fixed at construction.
 */
package com.cynolia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.cynolia.app.CommodityWechatShareActivity;

class TaggedGoodsShareClickListener implements View.OnClickListener {

	private final String goodsId;
	final TaggedGoodsAdapter adapter;
	TaggedGoodsShareClickListener(TaggedGoodsAdapter adapter,String goodsId) {
		this.adapter = adapter;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, CommodityWechatShareActivity.class);
		intent.putExtra("isWebShare", false);
		intent.putExtra("id", this.goodsId);
		adapter.context.startActivity(intent);
	}

}
