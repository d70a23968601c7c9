package com.cynolia.app;

/**
 * Reloads the library and then stops the refresh spinner.
 */
class LibraryRefreshRunnable implements Runnable {

	/**
	 * Holds the listener, not the activity; the activity is reached through it.
	 */
	final SmallImageLibraryRefreshListener activity;

	LibraryRefreshRunnable(SmallImageLibraryRefreshListener activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.activity.loadLibrary();
		// The spinner is cleared as soon as loadLibrary returns.
		activity.activity.refreshLayout.setRefreshing(false);
	}

}
