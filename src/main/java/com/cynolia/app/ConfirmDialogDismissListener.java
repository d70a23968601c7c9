/*
 * Dialog button handler that closes the dialog it was pressed on, whatever button id arrives.
 */
package com.cynolia.app;

import android.content.DialogInterface;

class ConfirmDialogDismissListener implements android.content.DialogInterface.OnClickListener{
	final MainActivity activity;
	
	
	ConfirmDialogDismissListener(MainActivity ref){
		this.activity = ref;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int id){
		dialog.dismiss();
	}
}
