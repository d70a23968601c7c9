package com.cynolia.app.fragment;

import android.view.View;

/**
 * Hides the owner's loading layout, so it takes no space.
 */
class HideFloorLoading implements Runnable {
	final FloorLoader loader;

	HideFloorLoading(FloorLoader floorloader) {
		loader = floorloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(View.GONE);
	}
}
