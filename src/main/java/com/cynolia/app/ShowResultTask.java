/*
 * Carries the requested page and the server's total page count to the UI thread, where run() hands
 * both strings to the activity's page selector.
 */
package com.cynolia.app;

class ShowResultTask implements Runnable {

	private final String page;
	private final String allPage;
	final WishlistLoader task;

	ShowResultTask(WishlistLoader theTask, String thePage, String theAllPage) {
		task = theTask;
		page = thePage;
		allPage = theAllPage;
	}

	@Override
	public void run() {
		task.activity.pageSelector.setPageInfo(page, allPage);
	}

}
