/*
 * Opens the screen for a tapped banner and passes the banner's id as the "id" extra. If the
 * banner's type matched no screen, showBanners passes a null class, and this listener ignores the
 * tap.
 */
package com.cynolia.app.fragment;

import android.content.Intent;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final MainHomeFragment fragment;
	private final Class activityClass;
	private final String itemId;

	BannerClickListener(MainHomeFragment fragment, Class activityClass, String itemId) {
		this.fragment = fragment;
		this.activityClass = activityClass;
		this.itemId = itemId;
	}

	@Override
	public void onClick(View v) {
		if (activityClass == null) return;
		Intent intent = new Intent(fragment.getActivity(), activityClass);
		intent.putExtra("id", itemId);
		fragment.startActivity(intent);
	}

}
