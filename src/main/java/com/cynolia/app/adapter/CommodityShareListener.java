/*
 * Click handler that CommodityAdapter creates for each row. It holds that row's weitu_id and uses
 * the adapter's context to start activities or call AppUtils.
 */
package com.cynolia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.cynolia.app.DownloadShareActivity;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;

class CommodityShareListener implements View.OnClickListener {
	final CommodityAdapter adapter;
	private final String weituId;

	CommodityShareListener(CommodityAdapter adapter, String weituId) {
		super();
		this.adapter = adapter;
		this.weituId = weituId;
	}

	@Override
	public void onClick(View v) {
		// The share view opens DownloadShareActivity. The library view hands weitu_id to
		// AppUtils.addToWeituWishlist. Any other id is ignored.
		switch (v.getId()) {
		case R.id.textview_towechat:
			Intent intent = new Intent(adapter.context,
					DownloadShareActivity.class);
			// Sent under the extra key "id", the same key that CommodityButtonListener and
			// ProductButtonListener use.
			intent.putExtra("id", weituId);
			adapter.context.startActivity(intent);
			break;
		case R.id.textview_toimagelibary:
			AppUtils.addToWeituWishlist(weituId, adapter.context);
			break;
		}
	}
}
