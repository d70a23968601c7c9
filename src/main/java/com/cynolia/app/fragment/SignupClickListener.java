/*
 * Sends every click to fragment.register() and ignores which view was clicked.
 */
package com.cynolia.app.fragment;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
	final SignupFragment fragment;

	SignupClickListener(SignupFragment signupFragment) {
		fragment = signupFragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.register();

	}
}
