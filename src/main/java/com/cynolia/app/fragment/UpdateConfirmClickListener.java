/*
 * Dialog listener that starts the update download for its MainHomeFragment; the which argument is
 * not read, so any button given this listener starts it.
 */
package com.cynolia.app.fragment;

import android.content.DialogInterface;

/*
 *confirm button click listener
 */
class UpdateConfirmClickListener implements DialogInterface.OnClickListener{

	final MainHomeFragment owner;

	UpdateConfirmClickListener(MainHomeFragment f){
		owner = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The download runs on a new UpdateDownloadThread so the dialog click returns without waiting for it.
		new UpdateDownloadThread(this).start();
	}
	
}
