/*
 * FloorLoader posts this to the UI thread before its request starts.
 */
package com.cynolia.app.fragment;

import android.view.View;

/**
 * Makes the owner's loading layout visible.
 */
class ShowFloorLoading implements Runnable {
	final FloorLoader loader;

	ShowFloorLoading(FloorLoader floorloader) {
		loader = floorloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(View.VISIBLE);
	}
}
