/*
 * Passes a child tag's content string to StoreActivity.loadGoods when its button in a
 * StoreTypeAdapter row is clicked.
 */
package com.cynolia.app.adapter;

import android.view.View;

class StoreChildButtonListener implements View.OnClickListener {
	final StoreTypeAdapter adapter;
	private final String content;

	StoreChildButtonListener(StoreTypeAdapter adapter, String content) {
		super();
		this.adapter = adapter;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.loadGoods(content);
	}
}
