/*
 * Each cycle sleeps four seconds, then posts a BannerTickTask to the fragment's handler; an
 * interrupt during the sleep ends the thread.
 */
package com.cynolia.app.fragment;

/**
 * Daemon thread that moves the banner on every few seconds; with no banners it does not tick.
 */
class BannerAutoScrollThread extends Thread {
	final MainHomeFragment fragment;
	/**
	 * Starts at 0; this class never changes it.
	 */
	int position = 0;
	final int size;

	BannerAutoScrollThread(MainHomeFragment fragment, int size) {
		this.fragment = fragment;
		this.size = size;
		// As a daemon, it does not keep the process alive on its own.
		setDaemon(true);
	}

	@Override
	public void run() {
		while (size > 0) {
			try {
				Thread.sleep(4000);
			} catch (InterruptedException e) {
				return;
			}
			fragment.handler.post(new BannerTickTask(this));
		}
	}
}
