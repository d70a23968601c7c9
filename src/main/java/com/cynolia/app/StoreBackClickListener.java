/*
 * Handles the action-bar back button: an open category list is closed first, and only a press with
 * the list hidden finishes the store activity.
 */
package com.cynolia.app;

import android.view.View;

class StoreBackClickListener implements View.OnClickListener {

	final StoreActivity activity;

	StoreBackClickListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_actionbar_back:
			// 按下返回
			if (activity.typeList.getVisibility() == View.VISIBLE) {
				activity.typeList.setVisibility(View.GONE);
			} else {
				activity.finish();
			}
			break;
		}
	}
}
