/*
 * Handler for the collect screen that acts only on arg1 16: it hides the loading layout and binds
 * a new GoodsGridAdapter over activity.items to the content grid, replacing the previous adapter.
 * Other arg1 values are ignored.
 */
package com.cynolia.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cynolia.app.adapter.GoodsGridAdapter;

class CollectHandler extends Handler {
	final CollectActivity activity;
	
	CollectHandler(CollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.arg1) {
		case 16:
			activity.loadingLayout.setVisibility(View.GONE);
			GoodsGridAdapter goodsGridAdapter = new GoodsGridAdapter(activity, activity.items);
			activity.contentGrid.setAdapter(goodsGridAdapter);
			break;
		}
	}
}
