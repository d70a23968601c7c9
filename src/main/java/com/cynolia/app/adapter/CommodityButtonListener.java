/*
 * Click handler that switches on the clicked view's id. The info button opens CommodityActivity
 * with the commodity id, and the share view opens DownloadShareActivity with the share id. Both
 * are started from the adapter's context under the extra "id", and clicks from any other view do
 * nothing.
 */
package com.cynolia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.cynolia.app.CommodityActivity;
import com.cynolia.app.DownloadShareActivity;
import com.cynolia.app.R;

class CommodityButtonListener implements View.OnClickListener {
	final SmallImageLibraryAdapter adapter;
	private final String shareId;
	private final String commodityId;

	CommodityButtonListener(SmallImageLibraryAdapter adapter,
			String commodityId, String shareId) {
		super();
		this.adapter = adapter;
		this.commodityId = commodityId;
		this.shareId = shareId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_info:
			Intent intent = new Intent(adapter.context, CommodityActivity.class);
			intent.putExtra("id", commodityId);
			adapter.context.startActivity(intent);
			break;

		case R.id.textview_towechat:
			Intent intent2 = new Intent(adapter.context,
					DownloadShareActivity.class);
			intent2.putExtra("id", shareId);
			adapter.context.startActivity(intent2);
			break;
		}
	}
}
