/*
 * WebView client that reads a third-party login result from the title of each finished page and,
 * on success, stores it as the form login does.
 */
package com.cynolia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynolia.app.AppConfig;

class LoginWebViewClient extends WebViewClient {
	final LoginFragment fragment;

	LoginWebViewClient(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		String title = webView.getTitle();
		// Only titles containing "state", "id" and "cookie" are parsed. A null title, or any other
		// title, is ignored.
		if (!(title == null || !title.contains("state") || !title.contains("id") || !title.contains("cookie"))) {
			String[] infoArray = title.split(";");
			String[] valueArray = new String[infoArray.length];
			for (int i = 0; i < infoArray.length; i++) {
				// Values are positional: "state:1;id:42;cookie:ab" gives {"1","42","ab"}. A part
				// with no colon throws, and any text after a second colon is dropped.
				valueArray[i] = infoArray[i].split(":")[1];
			}
			if (valueArray[0].equals("1")) {
				AppConfig.userId = valueArray[1];
				AppConfig.userCookie = valueArray[2];
				this.fragment.saveLoginState();
				fragment.showMessage("登录成功");				
				Intent intent = new Intent();
				intent.putExtra("state", true);
				this.fragment.getActivity().setResult(123, intent);
				this.fragment.getActivity().finish();

			}else{
				fragment.showMessage("登录失败");
			}
			// Runs after both success and failure, clearing and hiding the view as hideWebView
			// does.
			this.fragment.webView.loadUrl("about:blank");
			this.fragment.webView.setVisibility(View.GONE);
		}
	}
}
