/*
 * Opens CommodityActivity for a tapped goods item, passing the adapter item's toString as the id
 * extra, so the id is whatever the goods adapter's item returns from toString.
 */
package com.cynolia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoreItemClickListener implements AdapterView.OnItemClickListener {

	final StoreActivity activity;

	StoreItemClickListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 查看商品详情
		Intent intent = new Intent(activity, CommodityActivity.class);
		intent.putExtra("id", parent.getItemAtPosition(position).toString());
		activity.startActivity(intent);
	}
}
