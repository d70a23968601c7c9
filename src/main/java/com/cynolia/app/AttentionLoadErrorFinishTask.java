/*
 * Runnable the attention list loader posts from its catch block; when run, it toasts a connection
 * error and finishes the activity.
 */
package com.cynolia.app;

import android.widget.Toast;

class AttentionLoadErrorFinishTask implements Runnable {
	final AttentionListLoader loader;
	
	AttentionLoadErrorFinishTask(AttentionListLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		Toast.makeText(loader.activity, "连接出错，请稍后再试", Toast.LENGTH_SHORT).show();
		loader.activity.finish();
	}
}
