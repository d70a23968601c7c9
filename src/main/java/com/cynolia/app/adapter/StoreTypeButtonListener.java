/*
 * Calls StoreActivity.loadGoods with a category's content string when that row's show button is
 * clicked in StoreTypeAdapter.
 */
package com.cynolia.app.adapter;

import android.view.View;

class StoreTypeButtonListener implements View.OnClickListener {
	final StoreTypeAdapter adapter;
	private final String content;

	StoreTypeButtonListener(StoreTypeAdapter adapter, String content) {
		super();
		this.adapter = adapter;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.loadGoods(content);
	}
}
