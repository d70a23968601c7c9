/*
 * Opens CommodityActivity from the grid adapter's context, passing the goods id under the extra
 * "id". GoodsGridAdapter makes one of these for each bound cell.
 */
package com.cynolia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.cynolia.app.CommodityActivity;

class GoodsItemListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final String id;

	GoodsItemListener(GoodsGridAdapter adapter, String id) {
		super();
		this.adapter = adapter;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, CommodityActivity.class);
		intent.putExtra("id", id);
		adapter.context.startActivity(intent);
	}
}
