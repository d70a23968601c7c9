/*
 * Posted to the UI handler when a load fails: it shows a short connection-error toast, then
 * finishes the loader's activity.
 */
package com.cynolia.app;

import android.widget.Toast;

class ConnectionErrorTask implements Runnable {

	final WishlistLoader task;

	ConnectionErrorTask(WishlistLoader theTask) {
		task = theTask;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, "连接出错，请稍后再试", Toast.LENGTH_SHORT).show();
		task.activity.finish();
	}

}
