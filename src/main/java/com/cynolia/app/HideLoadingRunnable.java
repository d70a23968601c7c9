/*
 * Hides the activity's loading layout; WishlistThread posts it through the activity handler once
 * its request ends.
 */
package com.cynolia.app;

import android.view.View;

class HideLoadingRunnable implements Runnable {

	final WishlistThread owner;
	
	HideLoadingRunnable(WishlistThread theOwner) {
		
		owner = theOwner;
	}
	
	@Override
	public void run() {
		owner.activity.loadingLayout.setVisibility(View.GONE);
	}

}
