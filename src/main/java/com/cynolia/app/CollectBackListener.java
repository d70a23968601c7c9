/*
 * Finishes the collect screen when the action-bar back button is tapped; other views do nothing.
 */
package com.cynolia.app;

import android.view.View;

class CollectBackListener implements View.OnClickListener {
	final CollectActivity activity;
	
	CollectBackListener(CollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_actionbar_back:
			activity.finish();
		}
	}
}
