/*
 * Action-bar click handler for the rental screen. Back first closes an open detail panel and
 * finishes the activity only when none is shown. The filter button shows or hides the filter panel
 * together with its mask.
 */
package com.cynolia.app;

import android.view.View;

class StoreRentToolbarListener implements View.OnClickListener {
	final StoreRentActivity activity;
	
	StoreRentToolbarListener(StoreRentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_actionbar_back:
			if (activity.infoLayout.getVisibility() == View.VISIBLE)
				activity.infoLayout.setVisibility(View.GONE);
			else
				activity.finish();
			break;
		case R.id.textview_actionbar_filter:
			if (activity.filterLayout.getVisibility() == View.GONE) {
				activity.filterLayout.setVisibility(View.VISIBLE);
				activity.maskButton.setVisibility(View.VISIBLE);
				// Adapters are rebuilt each time the panel opens, not when it closes.
				activity.initAdapters();
			} else {
				activity.filterLayout.setVisibility(View.GONE);
				activity.maskButton.setVisibility(View.GONE);
			}
		}

	}

}
