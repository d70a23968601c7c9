package com.cynolia.app;

import java.util.ArrayList;

import android.view.View;

import com.cynolia.app.adapter.GoodsAdapter2;

/**
 * Makes the thread's new list the activity's results and attaches a fresh GoodsAdapter2 over it.
 */
class SetSearchAdapterRunnable implements Runnable {

	SetSearchAdapterRunnable(SearchDataThread thread, ArrayList results) {
		this.thread = thread;
		this.results = results;
	}

	final SearchDataThread thread;
	final ArrayList results;

	@Override
	public void run() {
		// Hides the loading layout here as well as in HideSearchProgressRunnable.
		thread.activity.loadingLayout.setVisibility(View.GONE);
		thread.activity.results = results;
		GoodsAdapter2 adapter2 = new GoodsAdapter2(thread.activity,
				thread.activity.results);
		thread.activity.gridView.setAdapter(adapter2);
	}

}
