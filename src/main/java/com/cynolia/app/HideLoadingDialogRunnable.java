/*
 * Dismisses the BaseActivity's loading dialog but keeps the object in loadingDialog, so the next
 * show reuses it.
 */
package com.cynolia.app;

/**
 * Dismisses the loading dialog, if one was ever created.
 */
class HideLoadingDialogRunnable implements Runnable {
	HideLoadingDialogRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	final BaseActivity activity;

	@Override
	public void run() {
		// Hiding before any showLoading does nothing.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

}
