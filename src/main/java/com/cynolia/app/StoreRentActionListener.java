/*
 * Click handler for the rental screen's buttons: it dials the shown phone number, dismisses the
 * filter panel and its mask, or reloads the rental list with the current filter.
 */
package com.cynolia.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class StoreRentActionListener implements View.OnClickListener {
	final StoreRentActivity activity;
	
	StoreRentActionListener(StoreRentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.button_call:
			// ACTION_DIAL opens the dialer with the number filled in; the user still places the
			// call.
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + activity.phoneView.getText()));
			activity.startActivity(intent);
			break;
		case R.id.button_rent_dark:
			activity.maskButton.setVisibility(View.GONE);
			activity.filterLayout.setVisibility(View.GONE);
			break;
		// Confirm closes the panel the same way the dark mask does, then reloads the list with the
		// filter as edited.
		case R.id.button_confirm:
			activity.maskButton.setVisibility(View.GONE);
			activity.filterLayout.setVisibility(View.GONE);
			activity.loadRentList();
			break;
		case R.id.textview_search:
			activity.loadRentList();
			break;
		}
	}

}
