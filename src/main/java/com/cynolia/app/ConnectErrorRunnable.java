/*
 * Shows a short connection-error toast on the owning loader's activity, then finishes that
 * activity.
 */
package com.cynolia.app;

import android.widget.Toast;

class ConnectErrorRunnable implements Runnable {

	final WishlistLoader owner;
	
	ConnectErrorRunnable(WishlistLoader theOwner) {
		
		owner = theOwner;
	}
	
	@Override
	public void run() {
		
		Toast.makeText(owner.activity, "连接出错，请稍后再试", 
				Toast.LENGTH_SHORT).show();
		
		owner.activity.finish();
	}

}
