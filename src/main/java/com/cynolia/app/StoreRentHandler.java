/*
 * Applies a loaded rent list on the UI thread when msg.arg1 is 8, hiding the loading view and
 * binding a RentAdapter.
 */
package com.cynolia.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import com.cynolia.app.adapter.RentAdapter;

class StoreRentHandler extends Handler {

	final StoreRentActivity activity;

	StoreRentHandler(StoreRentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.arg1) {
		case 8:
			// 数据加载完毕
			activity.loadingLayout.setVisibility(View.GONE);
			// Stored on the activity because StoreRentItemClickListener looks up the tapped row in
			// rentItems by position.
			activity.rentItems = (ArrayList) msg.obj;

			RentAdapter adapter = new RentAdapter(activity, activity.rentItems);
			activity.rentList.setAdapter(adapter);
			break;
		}
	}
}
