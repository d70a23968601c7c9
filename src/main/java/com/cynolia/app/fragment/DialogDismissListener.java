/*
 * Dialog button click listener that closes the dialog it is attached to, whichever button was
 * pressed, with no other action.
 */
package com.cynolia.app.fragment;

import android.content.DialogInterface;

/*
 * cancel button click listener
 */
 class DialogDismissListener implements DialogInterface.OnClickListener {

	final MainHomeFragment owner;

	DialogDismissListener(MainHomeFragment f){
		owner = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
