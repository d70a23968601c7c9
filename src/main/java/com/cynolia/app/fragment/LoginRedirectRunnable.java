/*
 * Opens LoginActivity from the user info fragment; UserInfoLoadThread posts it to the handler when
 * the member request body is the literal "err".
 */
package com.cynolia.app.fragment;

import android.content.Intent;

import com.cynolia.app.LoginActivity;

	class LoginRedirectRunnable implements Runnable{

		final UserInfoLoadThread owner;
		
		LoginRedirectRunnable(UserInfoLoadThread t){
			owner = t;
		}
		
		@Override
		public void run() {
			Intent intent = new Intent(owner.owner.getActivity(), LoginActivity.class);
			owner.owner.startActivity(intent);
		}
		
	}
