/*
 * A Handler that, for messages whose arg1 is 7, builds a GoodsAdapter2 over the Bundle list stored
 * under "adapter" and installs it on the activity's grid.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cynolia.app.adapter.GoodsAdapter2;

import java.util.ArrayList;

class SearchResultHandler extends Handler {

	final SearchActivity activity;
	GoodsAdapter2 adapter = null;

	SearchResultHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		switch (msg.arg1) {
		case 7:
			ArrayList<Bundle> list = data.getParcelableArrayList("adapter");
			// Without a list it only asks the adapter from an earlier message to refresh, so it
			// relies on a previous message having carried a list.
			if (list == null) {
				adapter.notifyDataSetChanged();
				break;
			}
			adapter = new GoodsAdapter2(activity, list);
			activity.gridView.setAdapter(adapter);

			break;
		}
	}

}
