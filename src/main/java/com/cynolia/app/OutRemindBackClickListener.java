/*
 * Click handler that finishes OutRemindActivity when the action-bar back image button is pressed;
 * other view ids do nothing.
 */
package com.cynolia.app;

import android.view.View;

class OutRemindBackClickListener implements View.OnClickListener{
	final OutRemindActivity activity;
	
	
	OutRemindBackClickListener(OutRemindActivity ref){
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
