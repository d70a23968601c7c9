/*
 * Runnable posted when an attention list load starts; it makes the activity's loading layout
 * visible.
 */
package com.cynolia.app;

import android.view.View;

class AttentionShowLoadingTask implements Runnable {
	final AttentionListLoader loader;
	
	AttentionShowLoadingTask(AttentionListLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
