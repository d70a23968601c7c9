/*
 * Click handler that finishes OutRemindInfoActivity for the action-bar back image button and
 * ignores any other view id.
 */
package com.cynolia.app;

import android.view.View;

class OutRemindInfoBackClickListener implements View.OnClickListener{
	final OutRemindInfoActivity activity;
	
	
	OutRemindInfoBackClickListener(OutRemindInfoActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onClick(View view){
		switch(view.getId()){
		case R.id.imageButton_actionbar_back:
			activity.finish();
			break;
		}
	}
}
