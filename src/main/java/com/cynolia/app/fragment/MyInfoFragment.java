/*
 * Shows the logged-in user's profile and saves the login state. Each time the fragment becomes
 * visible, it starts a UserInfoLoadThread, which fetches the profile off the main thread and posts
 * runnables to this fragment's MyInfoHandler. Those runnables fill the view fields below or open
 * the login screen, so the fields are package-private for them to reach. saveUserInfo writes
 * AppConfig.userId and userCookie to the "pipo" shared preferences. LogoutClickListener calls it
 * after clearing both values.
 */
package com.cynolia.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolia.app.AppConfig;
import com.cynolia.app.R;

/*
 * user info
 */
public class MyInfoFragment extends BaseFragment{

	// my photo
	ImageView headImage;
	// my name text view
	TextView nameText;
	//my account
	TextView accountText;
	//QQ text view
	TextView qqText;
	//phone text view
	TextView phoneText;
	//mail text view
	TextView mailText;
	//exit button
	Button logoutButton;
	
	public MyInfoFragment(){
		
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_main_myinfo;
	}

	@Override
	public void initViews(View view) {
		headImage = (ImageView)view.findViewById(R.id.imageview_user_head);
		nameText = (TextView)view.findViewById(R.id.textview_user_name);
		accountText = (TextView)view.findViewById(R.id.textview_user_account);
		qqText = (TextView)view.findViewById(R.id.textview_user_qq_account);
		phoneText = (TextView)view.findViewById(R.id.textview_user_phone_num);
		mailText = (TextView)view.findViewById(R.id.textview_user_mail_account);
		logoutButton = (Button)view.findViewById(R.id.button_user_out);
	}

	@Override
	public void initHandler() {
		handler = new MyInfoHandler(this);
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void bindEvents() {
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}
	/*
	 * 加载用户信息
	 */
	public void loadUserInfo(){
		// Each call starts a separate thread; results come back only through posts to handler, so
		// handler must be set before this runs.
		new UserInfoLoadThread(this).start();
	}
	
	/*
	 * 保存用户信息
	 */
	public void saveUserInfo(){
		// Keys are "user_id" and "user_cookie"; whatever AppConfig holds now is written, including
		// empty strings after logout.
		SharedPreferences settings = getActivity().getSharedPreferences("pipo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("user_id", AppConfig.userId);
		editor.putString("user_cookie", AppConfig.userCookie);
		// commit writes synchronously and returns only after storing, so the values are on disk
		// when this method returns.
		editor.commit();
	}
	

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Reloads on every switch back to this fragment, so the profile shows the current login,
		// e.g. after logging in elsewhere.
		if(!hidden){
			loadUserInfo();
		}
		super.onHiddenChanged(hidden);
	}
	
	
	
}
