/*
 * A Handler tied to a PutawayActivity whose handleMessage only defers to the base Handler, so
 * messages get no handling of their own.
 */
package com.cynolia.app;

import android.os.Handler;
import android.os.Message;

class PutawayHandler extends Handler {

	final PutawayActivity activity;

	PutawayHandler(PutawayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}
