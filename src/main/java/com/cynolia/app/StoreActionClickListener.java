/*
 * Routes taps on the store page's action views to the matching action: all goods, new goods, the
 * category list, the down-shelf list, or the phone dialer. Setting activity.state first matters
 * because StorePageSelectListener reads it to decide which request a later page change reloads.
 */
package com.cynolia.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class StoreActionClickListener implements View.OnClickListener {

	final StoreActivity activity;

	StoreActionClickListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.linearlayout_total:
			// 查看全部商品
			activity.state = StoreActivity.STATE_GOODS;
			activity.loadGoods("@tid@=");
			break;
		case R.id.linearlayout_new:
			// 查看新品
			activity.state = StoreActivity.STATE_GOODS;
			activity.loadGoods("@kid@=-1");
			break;
		case R.id.linearlayout_type:
			// 显示分类列表
			activity.state = StoreActivity.STATE_GOODS;
			activity.typeList.setVisibility(View.VISIBLE);
			break;
		case R.id.linearlayout_down:
			// 查看下架列表
			activity.state = StoreActivity.STATE_DOWN_SHELF;
			activity.loadDownShelf();
			break;
		case R.id.button_phone_call:
			// 拨打店铺电话
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + activity.phoneView.getText()));
			activity.startActivity(intent);
			break;
		}
	}
}
