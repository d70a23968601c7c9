/*
 * Makes the activity's loading layout visible; WishlistThread posts it through the activity
 * handler before it sends its request.
 */
package com.cynolia.app;

import android.view.View;

class ShowLoadingRunnable implements Runnable {

	final WishlistThread owner;
	
	ShowLoadingRunnable(WishlistThread theOwner) {
		
		owner = theOwner;
	}
	
	@Override
	public void run() {

		owner.activity.loadingLayout.setVisibility(View.VISIBLE);		
	}

}
