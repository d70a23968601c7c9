package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.AppConfig;
import com.cynolia.app.MainActivity;

/*
 * user log out button
 */
class LogoutClickListener implements View.OnClickListener {

	final MyInfoFragment owner;
	
	LogoutClickListener(MyInfoFragment f){
		owner = f;
	}
	
	@Override
	public void onClick(View v) {
		/*
		 * if user click log out button ,clear user account information and
		 * save it
		 */
		AppConfig.userId = "";
		AppConfig.userCookie = "";
		owner.saveUserInfo();
		owner.showToast("退出成功");
		/*
		 * back to the home page after log out
		 */
		MainActivity activity = (MainActivity)owner.getActivity();
		activity.switchFragment(activity.homeFragment);
	}
	
}
