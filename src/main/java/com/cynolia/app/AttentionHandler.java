/*
 * Handler for the attention screen that acts only on arg1 20, the message the list loader sends
 * once activity.items is filled.
 */
package com.cynolia.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cynolia.app.adapter.AttentionAdapter;

class AttentionHandler extends Handler {
	final AttentionActivity activity;
	
	AttentionHandler(AttentionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.arg1) {
		case 20:
			// Hides the loading layout, then binds a new adapter over the current items, replacing
			// any earlier one.
			activity.loadingLayout.setVisibility(View.GONE);
			activity.adapter = new AttentionAdapter(activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
			break;
		}
	}
}
