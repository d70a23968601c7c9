package com.cynolia.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class StoreRentItemClickListener implements AdapterView.OnItemClickListener {

	final StoreRentActivity activity;

	StoreRentItemClickListener(StoreRentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {

		switch (arg0.getId()) {
		case R.id.listview_rent:
			// 查看反单详情
			activity.showRentInfo((Bundle) activity.rentItems.get(postion));
			break;
		case R.id.listview_market:
			// 根据二级菜单刷新列表
			activity.filter.setMarket(activity.marketList.getItemAtPosition(postion).toString());
			break;
		case R.id.listview_type:
			/* 根据类型菜单获取反单列表 */
			activity.filter.setType(activity.typeList.getItemAtPosition(postion).toString());
			break;
		}
	}
}
