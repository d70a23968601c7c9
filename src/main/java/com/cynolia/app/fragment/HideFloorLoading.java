package com.cynolia.app.fragment;

/**
 * Hides the owner's loading layout; 8 is View.GONE, so it takes no space.
 */
class HideFloorLoading implements Runnable {
	final FloorLoader loader;

	HideFloorLoading(FloorLoader floorloader) {
		loader = floorloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(8);
	}
}
