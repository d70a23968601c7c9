package com.cynolia.app;

import android.view.View;

import com.cynolia.app.adapter.GoodsAdapter2;

/**
 * Attaches a fresh GoodsAdapter2 over the activity's shared results list.
 */
class SetSearchAdapterRunnable implements Runnable {

	SetSearchAdapterRunnable(SearchDataThread thread) {
		this.thread = thread;
	}

	final SearchDataThread thread;

	@Override
	public void run() {
		// Hides the loading layout here as well as in HideProgressRunnable2.
		thread.activity.loadingLayout.setVisibility(View.GONE);
		GoodsAdapter2 adapter2 = new GoodsAdapter2(thread.activity,
				thread.activity.results);
		thread.activity.gridView.setAdapter(adapter2);
	}

}
