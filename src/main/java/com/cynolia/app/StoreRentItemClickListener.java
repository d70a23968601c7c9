/*
 * Dispatches item taps by which list was tapped: the rent list opens a row's details, while the
 * market and type menus pass the chosen item's text into activity.filter.
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		switch (parent.getId()) {
		case R.id.listview_rent:
			// 查看反单详情
			activity.showRentInfo((Bundle) activity.rentItems.get(position));
			break;
		case R.id.listview_market:
			// 根据二级菜单刷新列表
			activity.filter.setMarket(activity.marketList.getItemAtPosition(position).toString());
			break;
		case R.id.listview_type:
			/* 根据类型菜单获取反单列表 */
			activity.filter.setType(activity.typeList.getItemAtPosition(position).toString());
			break;
		}
	}
}
