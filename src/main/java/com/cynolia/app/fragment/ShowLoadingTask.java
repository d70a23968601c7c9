/*
 * Posted by DataLoadThread as it starts, so the loading view becomes visible on the handler's
 * thread while the downloads run.
 */
package com.cynolia.app.fragment;

import android.view.View;

/**
 * show loading view 
 *
 */
class ShowLoadingTask implements Runnable {
	final DataLoadThread loader;

	ShowLoadingTask(DataLoadThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.fragment.loadingView.setVisibility(View.VISIBLE);
	}

}
