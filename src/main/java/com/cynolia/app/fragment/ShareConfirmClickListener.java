package com.cynolia.app.fragment;

import android.content.DialogInterface;

/*
 *confirm button click listener
 */
class ShareConfirmClickListener implements DialogInterface.OnClickListener{

	final MainHomeFragment owner;

	ShareConfirmClickListener(MainHomeFragment f){
		owner = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The download runs on a new ShareThread so the dialog click returns without waiting for it.
		new ShareThread(this).start();
	}
	
}
