/*
 * Dialog button handler that closes the dialog it was clicked on, for any button id.
 */
package com.cynolia.app;

import android.content.DialogInterface;

class MainDismissDialogListener implements android.content.DialogInterface.OnClickListener{
	final MainActivity activity;
	
	
	MainDismissDialogListener(MainActivity ref){
		this.activity = ref;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int id){
		dialog.dismiss();
	}
}
