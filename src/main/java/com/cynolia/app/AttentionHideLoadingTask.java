/*
 * Runnable that hides the attention screen's loading layout; the list loader posts it from its
 * finally block after every request.
 */
package com.cynolia.app;

import android.view.View;

class AttentionHideLoadingTask implements Runnable {
	final AttentionListLoader loader;
	
	AttentionHideLoadingTask(AttentionListLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.GONE);
	}
}
