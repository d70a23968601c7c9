/*
 * The handler the fragment posts UI tasks to. handleMessage switches on arg1 but has only an empty
 * default, so only posted Runnables have any effect.
 */
package com.cynolia.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.cynolia.app.adapter.GoodsAdapter;
import com.cynolia.app.adapter.GoodsAdapter2;

class HomeHandler extends Handler{
	final MainHomeFragment homeFragment;
	GoodsAdapter adapter = null;
	GoodsAdapter2 listAdapter = null;
	
	HomeHandler(MainHomeFragment fragment) {
		this.homeFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.arg1) {
		default:
		}
	}
}
