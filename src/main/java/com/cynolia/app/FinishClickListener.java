/*
 * A click listener that closes the SmallImageGoodsActivity it was built with by calling finish on
 * it.
 */
package com.cynolia.app;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final SmallImageGoodsActivity activity;

	FinishClickListener(SmallImageGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
