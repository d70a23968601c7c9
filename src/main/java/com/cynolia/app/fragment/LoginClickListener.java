/*
 * Click handler shared by the login screen's buttons. The plain login button starts a form login
 * with the typed credentials. The two third-party buttons reveal the fragment's WebView and load
 * an OAuth authorize page, whose result LoginWebViewClient later reads.
 */
package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.R;

class LoginClickListener implements View.OnClickListener {
	private final LoginFragment fragment;
	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_login:
			System.out.println("button_login");
			this.fragment.login(this.fragment.usernameInput.getText().toString(), this.fragment.passwordInput.getText().toString()); //点击登录按钮
			break;
		case R.id.button_login_qq:  //点击QQ登录
			this.fragment.webView.setVisibility(View.VISIBLE);
			fragment.webView.loadUrl("https://graph.qq.com/oauth2.0/authorize?client_id=YOUR_QQ_APP_ID&redirect_uri=http%3A%2F%2Fm.shopsite.example%2Fthird_party_login%2Fbackurl.html%3Ftype%3Dqq&response_type=code&scope=get_user_info%2Cadd_share");
			break;
		case R.id.button_login_wangwang:  //点击旺旺登录
			this.fragment.webView.setVisibility(View.VISIBLE);
			fragment.webView.loadUrl("https://oauth.taobao.com/authorize?client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=http%3A%2F%2Fm.shopsite.example%2Fthird_party_login%2Ftaobao.html&response_type=code");

			break;
		// The forget-password link is registered with this listener but has no case, so its clicks
		// land here and do nothing.
		default:
			break;
		}
	}
}
