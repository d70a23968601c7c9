/*
 * Applies results to the WeChat share fragment on the handler's thread, choosing the action by
 * message.arg1. arg1 0 shows the bundle's "info" text as a toast. 14 refreshes the current
 * adapter, and 19 fills the product and store views from the fragment's fields. Both 0 and 19 hide
 * the loading layout.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cynolia.app.adapter.CommodityAdapter;

class GoodsHandler extends Handler {
	final WeChatShareFragment fragment;

	GoodsHandler(WeChatShareFragment weChatShareFragment) {
		this.fragment = weChatShareFragment;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle bundle = message.getData();
		switch (message.arg1) {
			// Any other arg1 is ignored.
			default :
				return;

			case 0 :
				Toast.makeText(fragment.getActivity(), bundle.getString("info"),
						Toast.LENGTH_SHORT).show();
				fragment.loadingLayout.setVisibility(View.GONE);
			break;

			case 14 :
				// This uses whatever adapter is current on the fragment, such as the one case 19
				// installs.
				fragment.adapter.notifyDataSetChanged();
				return;

			case 19 :
				fragment.titleText.setText(fragment.titleData);
				fragment.priceText.setText("￥" + fragment.priceData);
				fragment.shareUtil.displayImage(fragment.storeImage, fragment.storePicUrl);
				fragment.storeName.setText(fragment.storeNameData);
				fragment.addressText.setText(fragment.storeAddressData);

				// Each flag can only make its icon visible; this handler never hides an icon.
				if (fragment.agentSendEnabled)
					fragment.agentSendIcon.setVisibility(View.VISIBLE);
				if (fragment.refundEnabled)
					fragment.refundIcon.setVisibility(View.VISIBLE);
				if (fragment.reallyPhotoEnabled)
					fragment.reallyPhotoIcon.setVisibility(View.VISIBLE);
				if (fragment.appealEnabled)
					fragment.appealIcon.setVisibility(View.VISIBLE);
				if (fragment.dataPackageEnabled)
					fragment.dataPackageIcon.setVisibility(View.VISIBLE);

				// Each 19 message builds a new adapter over the fragment's current imageList.
				fragment.adapter = new CommodityAdapter(
						fragment.getActivity(), fragment.imageList);
				fragment.contentList.setAdapter(fragment.adapter);
				fragment.loadingLayout.setVisibility(View.GONE);
			return;
		}
	}
}
