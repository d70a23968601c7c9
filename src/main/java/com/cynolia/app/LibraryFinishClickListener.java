/*
 * A click listener that closes its SmallImageLibraryActivity by calling finish on it whenever the
 * bound view is clicked.
 */
package com.cynolia.app;

import android.view.View;

//关闭监听
class LibraryFinishClickListener implements View.OnClickListener {

	final SmallImageLibraryActivity activity;

	LibraryFinishClickListener(SmallImageLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
