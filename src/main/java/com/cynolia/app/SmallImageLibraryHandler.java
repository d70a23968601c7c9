/*
 * A Handler that, on a message whose arg1 is 27, wraps the activity's current items in a new
 * SmallImageLibraryAdapter and sets it on the list. Other arg1 values are ignored.
 */
package com.cynolia.app;

import android.os.Handler;
import android.os.Message;

import com.cynolia.app.adapter.SmallImageLibraryAdapter;

class SmallImageLibraryHandler extends Handler {

	final SmallImageLibraryActivity activity;

	SmallImageLibraryHandler(SmallImageLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.arg1) {
		case 27:
			SmallImageLibraryAdapter adapter = new SmallImageLibraryAdapter(
					activity, activity.items);
			activity.listView.setAdapter(adapter);
			break;
		}

	}

}
