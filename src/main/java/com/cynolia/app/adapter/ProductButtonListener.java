/*
 * Handles the three controls of a ProductAdapter row by view id. The info button opens
 * CommodityActivity with "pro_id", the library view passes "weitu_id" to
 * AppUtils.addToWeituWishlist, and the share view opens DownloadShareActivity with "weitu_id".
 * Keys are read from the row's Bundle when clicked, and other ids are ignored.
 */
package com.cynolia.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynolia.app.CommodityActivity;
import com.cynolia.app.DownloadShareActivity;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;

class ProductButtonListener implements View.OnClickListener {
	final ProductAdapter adapter;
	private final Bundle bundle;

	ProductButtonListener(ProductAdapter adapter, Bundle bundle) {
		super();
		this.adapter = adapter;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_info:
			Intent intent = new Intent(adapter.context, CommodityActivity.class);
			intent.putExtra("id", bundle.getString("pro_id"));
			adapter.context.startActivity(intent);
			break;
		case R.id.textView_toimagelibary:
			AppUtils.addToWeituWishlist(bundle.getString("weitu_id"), adapter.context);
			break;
			
		case R.id.textView_towechat:
			Intent intent2 = new Intent(adapter.context,
					DownloadShareActivity.class);
			intent2.putExtra("id", bundle.getString("weitu_id"));
			adapter.context.startActivity(intent2);
			break;
		}
	}
}
