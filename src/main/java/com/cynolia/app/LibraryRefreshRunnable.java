/*
 * Runs on whatever handler it is posted to. It reloads the library of the listener's activity,
 * then clears that activity's swipe refresh spinner.
 */
package com.cynolia.app;

class LibraryRefreshRunnable implements Runnable {

	final SmallImageLibraryRefreshListener listener;

	LibraryRefreshRunnable(SmallImageLibraryRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.loadLibrary();
		listener.activity.refreshLayout.setRefreshing(false);
	}

}
