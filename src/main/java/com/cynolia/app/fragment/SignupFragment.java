/*
 * Signup screen. BaseFragment's start-up order finds the six inputs, the button and the loading
 * layout, creates a SignupHandler, then binds the button. Each click runs register, which shows
 * the loading layout and starts a RegisterThread. That thread reads the inputs, toasts its result
 * and sends arg1 26 to the handler, which hides the layout again.
 */
package com.cynolia.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cynolia.app.R;

public class SignupFragment extends BaseFragment {
	EditText nameInput;
	EditText passwordInput;
	EditText passwordConfirmInput;
	EditText emailInput;
	EditText phoneInput;
	EditText qqInput;
	Button signupButton;
	RelativeLayout loadingLayout;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_signup;
	}

	@Override
	public void initViews(View view) {
		nameInput = (EditText) view.findViewById(R.id.editText_name);
		passwordInput = (EditText) view.findViewById(R.id.editText_password);
		passwordConfirmInput = (EditText) view
				.findViewById(R.id.editText_passwordR);
		emailInput = (EditText) view.findViewById(R.id.editText_email);
		phoneInput = (EditText) view.findViewById(R.id.editText_phone);
		qqInput = (EditText) view.findViewById(R.id.editText_qq);
		signupButton = (Button) view.findViewById(R.id.button_signup);
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.relativeLayout_loading);
	}

	@Override
	public void initHandler() {
		// The handler is created in onCreateView, on the UI thread, so the background thread's
		// posts and messages run there.
		handler = new SignupHandler(this);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void bindEvents() {
		signupButton.setOnClickListener(new SignupClickListener(this));

	}

	public void register() {
		// The layout is shown before the thread starts, and each click starts another thread.
		loadingLayout.setVisibility(View.VISIBLE);
		RegisterThread registerThread = new RegisterThread(this);
		registerThread.start();

	}
}
