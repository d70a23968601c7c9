/*
 * Posted after a fully successful download. It hides the loading view, then parses the freshly
 * written cache into the banner and grids.
 */
package com.cynolia.app.fragment;

import android.view.View;

class HideLoadingTask implements Runnable {
	final DataLoadThread loader;

	HideLoadingTask(DataLoadThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.fragment.loadingView.setVisibility(View.GONE);
		loader.fragment.applyCachedData();
	}

}
