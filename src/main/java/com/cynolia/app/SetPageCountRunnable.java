/*
 * Posted to the UI thread to give the page selector the data source's current page and the total
 * page count read from the reply.
 */
package com.cynolia.app;

class SetPageCountRunnable implements Runnable {

	private final String page;

	SetPageCountRunnable(SearchDataThread thread, String page) {
		this.thread = thread;
		this.page = page;
	}

	final SearchDataThread thread;

	@Override
	public void run() {
		thread.activity.pageSelector.setPageInfo(
				thread.activity.dataSource.getPage(), page);

	}

}
