package com.cynolia.app.fragment;

/**
 * Makes the owner's loading layout visible; 0 is View.VISIBLE.
 */
class ShowFloorLoading implements Runnable {
	final FloorLoader loader;

	ShowFloorLoading(FloorLoader floorloader) {
		loader = floorloader;
	}

	public void run() {
		loader.owner.loadingLayout.setVisibility(0);
	}
}
