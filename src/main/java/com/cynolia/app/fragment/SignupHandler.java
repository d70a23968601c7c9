/*
 * Only arg1 26 is acted on, by hiding the loading layout; RegisterThread sends it after every
 * attempt.
 */
package com.cynolia.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SignupHandler extends Handler {
	final SignupFragment fragment;

	SignupHandler(SignupFragment signupFragment) {
		fragment = signupFragment;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.arg1) {
		case 26:
			fragment.loadingLayout.setVisibility(View.GONE);

			break;
		default:
			break;
		}
	}
}
