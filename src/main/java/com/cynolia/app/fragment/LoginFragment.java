/*
 * Login screen fragment that inflates the form, wires the shared click listener and WebView
 * client, and owns the handler through which worker threads report. LoginClickListener,
 * LoginThread and LoginWebViewClient read and write its package-private fields directly, so it
 * serves as their shared state. Both login paths end the same way: they store the user id and
 * cookie in AppConfig, persist them with saveLoginState and finish the activity.
 */
package com.cynolia.app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolia.app.AppConfig;
import com.cynolia.app.R;

public class LoginFragment extends Fragment {
	View rootView;

	EditText usernameInput;
	EditText passwordInput;
	TextView forgetLink;
	Button loginButton;
	Button qqLoginButton;
	Button wangwangLoginButton;
	WebView webView;

	Handler handler;

	/**
	 * LoginThread sets this on a successful form login. A non-null value is what makes that thread
	 * finish the activity.
	 */
	String userId;
	String cookie;

	/**
	 * Called from worker threads. LoginHandler shows this arg1 0 message as a toast on the
	 * handler's thread.
	 */
	final void showMessage(String msg) {
		Message message = this.handler.obtainMessage();
		message.arg1 = 0;
		Bundle b = new Bundle();
		b.putString("info", msg);
		message.setData(b);
		message.sendToTarget();
	}

	/**
	 * Each call starts a new thread, so repeated taps send independent requests.
	 */
	final void login(String username, String password) {
		new LoginThread(this, username, password).start();
	}

	/**
	 * 组件初始化
	 */
	private void bindViews() {
		this.usernameInput = (EditText) rootView.findViewById(R.id.edittext_user);
		this.passwordInput = (EditText) rootView.findViewById(R.id.edittext_password);
		this.forgetLink = (TextView) rootView.findViewById(R.id.textview_forget);
		this.loginButton = (Button) rootView.findViewById(R.id.button_login);
		this.qqLoginButton = (Button) rootView.findViewById(R.id.button_login_qq);
		this.wangwangLoginButton = (Button) rootView.findViewById(R.id.button_login_wangwang);
		this.webView = (WebView) rootView.findViewById(R.id.webview);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);

	}

	/**
	 * 事件绑定
	 */
	private void bindListeners() {
		LoginClickListener clickListener = new LoginClickListener(this);
		this.forgetLink.setOnClickListener(clickListener); // 忘记密码链接
		this.loginButton.setOnClickListener(clickListener); // 点击登录按钮
		this.qqLoginButton.setOnClickListener(clickListener); // qq登录
		this.wangwangLoginButton.setOnClickListener(clickListener); // 旺旺登录
		this.webView.setWebViewClient(new LoginWebViewClient(this));

	}

	private void initHandler() {
		handler = new LoginHandler(this);
	}

	public boolean isWebViewVisible() {
		return this.webView.getVisibility() == WebView.VISIBLE;
	}
	public void hideWebView() {
		// Clears the shown page before hiding the view, the same steps LoginWebViewClient takes
		// after reading a result.
		this.webView.loadUrl("about:blank");
		this.webView.setVisibility(View.GONE);
	}

	/**
	 * Persists the static AppConfig values, not this fragment's userId and cookie fields, so
	 * callers must fill AppConfig first. commit() writes synchronously.
	 */
	public void saveLoginState() {
		SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("pipo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("user_id", AppConfig.userId);
		editor.putString("user_cookie", AppConfig.userCookie);
		editor.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragemnt_login, container, false);
		bindViews();
		bindListeners();
		// Created last, yet showMessage depends on it, so it must exist before any login thread
		// reports back.
		initHandler();
		return rootView;
	}



}
