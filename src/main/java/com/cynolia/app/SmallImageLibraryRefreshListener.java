/*
 * A swipe-to-refresh callback that defers the work by posting a LibraryRefreshRunnable to the
 * activity's handler instead of reloading inline.
 */
package com.cynolia.app;

import android.support.v4.widget.SwipeRefreshLayout;

//刷新监听
class SmallImageLibraryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final SmallImageLibraryActivity activity;

	SmallImageLibraryRefreshListener(SmallImageLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.handler.post(new LibraryRefreshRunnable(this));
	}

}
