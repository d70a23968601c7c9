/*
 * Shows a short toast with the given text for its activity. Posting it to the activity's handler
 * puts the toast on that handler's thread.
 */
package com.cynolia.app;

import android.widget.Toast;

class ToastRunnable implements Runnable {

	private final String msg;
	final BaseActivity activity;

	ToastRunnable(BaseActivity activity, String msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

}
