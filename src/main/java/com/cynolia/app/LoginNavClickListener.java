/*
 * Action-bar handler that switches LoginActivity between its login and signup screens. Each switch
 * shows one title and the opposite screen's link and hides the other two views. It then replaces
 * the content frame with the matching fragment in a new transaction stored on the activity.
 * Pressing back on the signup screen returns to login, and pressing back on the login screen
 * finishes the activity.
 */
package com.cynolia.app;

import android.view.View;

class LoginNavClickListener implements View.OnClickListener{
	final LoginActivity activity;
	
	
	LoginNavClickListener(LoginActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onClick(View view){
		switch(view.getId()){
		case R.id.button_actionbar_back:
			// A visible signup title marks the signup screen, so back repeats the login-link steps
			// instead of leaving the activity.
			if(this.activity.signupTitle.getVisibility() == View.VISIBLE){
				this.activity.loginTitle.setVisibility(View.VISIBLE);
				this.activity.loginLink.setVisibility(View.GONE);
				
				this.activity.signupTitle.setVisibility(View.GONE);
				this.activity.signupLink.setVisibility(View.VISIBLE);
				// A FragmentTransaction can be committed only once, so every switch begins a new
				// one.
				this.activity.transaction = this.activity.fragmentManager.beginTransaction();
				this.activity.transaction.replace(R.id.framelayout_login_content, this.activity.loginFragment);
				this.activity.transaction.commit();
			}else{
				this.activity.finish();
			}
			break;
			
		case R.id.textview_actionbar_login:
			this.activity.loginTitle.setVisibility(View.VISIBLE);
			this.activity.loginLink.setVisibility(View.GONE);
			
			this.activity.signupTitle.setVisibility(View.GONE);
			this.activity.signupLink.setVisibility(View.VISIBLE);
			this.activity.transaction = this.activity.fragmentManager.beginTransaction();
			this.activity.transaction.replace(R.id.framelayout_login_content, this.activity.loginFragment);
			this.activity.transaction.commit();
			break;
			
		case R.id.textview_actionbar_signup:
			this.activity.loginTitle.setVisibility(View.GONE);
			this.activity.loginLink.setVisibility(View.VISIBLE);
			
			this.activity.signupTitle.setVisibility(View.VISIBLE);
			this.activity.signupLink.setVisibility(View.GONE);
			this.activity.transaction = this.activity.fragmentManager.beginTransaction();
			this.activity.transaction.replace(R.id.framelayout_login_content, this.activity.signupFragment);
			this.activity.transaction.commit();
			break;
		}
	}
}
