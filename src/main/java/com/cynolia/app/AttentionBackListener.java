/*
 * Closes the attention screen when the action-bar back button is tapped; clicks on any other view
 * do nothing.
 */
package com.cynolia.app;

import android.view.View;

class AttentionBackListener implements View.OnClickListener {
	final AttentionActivity activity;
	
	AttentionBackListener(AttentionActivity activity) {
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
