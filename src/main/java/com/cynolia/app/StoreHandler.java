/*
 * Runs on the UI thread and applies results from the store load threads, chosen by msg.arg1: 21
 * shows store details and binds the category list, and 24 rebinds the goods grid from
 * activity.items.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cynolia.app.adapter.StoreTypeAdapter;
import com.cynolia.app.adapter.TaggedGoodsAdapter;

class StoreHandler extends Handler {

	final StoreActivity activity;

	StoreHandler(StoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Bundle bundle = msg.getData();

		switch (msg.arg1) {
		case 21:
			// 显示店铺信息
			activity.state = StoreActivity.STATE_GOODS;
			// Starts loading all goods as soon as the store info arrives, using the same filter as
			// the all-goods action.
			activity.loadGoods("@tid@=");
			activity.loadingLayout.setVisibility(View.GONE);
			activity.showStoreInfo(bundle);

			// 绑定分类列表
			StoreTypeAdapter adapter = new StoreTypeAdapter(activity.categories, activity);
			activity.typeList.setAdapter(adapter);
			break;
		case 24:
			// 更新列表
			TaggedGoodsAdapter goodsAdapter = new TaggedGoodsAdapter(activity, activity.items);
			activity.goodsGrid.setAdapter(goodsAdapter);

			activity.loadingLayout.setVisibility(View.GONE);
			break;
		}
	}
}
