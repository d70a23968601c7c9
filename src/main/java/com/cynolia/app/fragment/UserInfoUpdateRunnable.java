/*
 * Holds one profile result from UserInfoLoadThread. When run on the handler's thread, it writes
 * the result into MyInfoFragment's views: the avatar through an AppUtils cache loader, then the
 * nickname, account, QQ, phone and mail.
 */
package com.cynolia.app.fragment;

import com.cynolia.app.download.AppUtils;

	class UserInfoUpdateRunnable implements Runnable{

		final UserInfoLoadThread owner;
		private final String picUrl;
		private final String nickName;
		private final String userName;
		private final String qqAccount;
		private final String phoneNumber;
		private final String mailAccount;
		
		UserInfoUpdateRunnable(UserInfoLoadThread t, String url, String nick, String user, String qq, String phone, String mail){
			owner = t;
			picUrl = url;
			nickName = nick;
			userName = user;
			qqAccount = qq;
			phoneNumber = phone;
			mailAccount = mail;
		}
		
		@Override
		public void run() {
			AppUtils.getCache(owner.owner.getActivity(), 4).displayImage(owner.owner.headImage, picUrl);
			owner.owner.nameText.setText(nickName);
			// Only the account gets a label prefix; the other values are shown exactly as
			// received.
			owner.owner.accountText.setText("账号：" + userName);
			owner.owner.qqText.setText(qqAccount);
			owner.owner.phoneText.setText(phoneNumber);
			owner.owner.mailText.setText(mailAccount);
		}
		
	}
