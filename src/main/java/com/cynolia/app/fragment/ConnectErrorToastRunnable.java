/*
 * Shows a short connection-error toast on the activity of the fragment that owns the given
 * UserInfoLoadThread, which posts it to that fragment's handler.
 */
package com.cynolia.app.fragment;

import android.widget.Toast;

class ConnectErrorToastRunnable implements Runnable  {

	final UserInfoLoadThread owner;
	
	ConnectErrorToastRunnable(UserInfoLoadThread t){
		owner = t;
	}
	
	@Override
	public void run() {
		Toast.makeText(owner.owner.getActivity(), "连接出错，请稍后再试", Toast.LENGTH_SHORT).show();
	}

}
