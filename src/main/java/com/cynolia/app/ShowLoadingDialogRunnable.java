/*
 * Shows the BaseActivity's single loading dialog. The first run creates it in the loadingDialog
 * field, so later runs and HideLoadingDialogRunnable all act on that same object.
 */
package com.cynolia.app;

import android.app.Dialog;
import android.view.WindowManager;

/**
 * Shows the activity's loading dialog, building it only on the first call.
 */
class ShowLoadingDialogRunnable implements Runnable {

	ShowLoadingDialogRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	final BaseActivity activity;

	@Override
	public void run() {
		// Later calls reuse the same dialog instead of creating another.
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new Dialog(activity,
					R.style.dialog_loading);
			activity.loadingDialog.setContentView(R.layout.dialog_loading);
			// The window size is set to fill the parent only when the dialog is created; later
			// shows keep it as it was built.
			WindowManager.LayoutParams params = activity.loadingDialog
					.getWindow().getAttributes();
			params.height = WindowManager.LayoutParams.FILL_PARENT;
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			activity.loadingDialog.show();
		} else {
			activity.loadingDialog.show();
		}
	}

}
