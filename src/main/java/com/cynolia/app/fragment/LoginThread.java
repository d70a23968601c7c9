/*
 * Worker thread for username and password login. It POSTs the credentials as a form and shows the
 * server's "msg" text. On a "true" state it stores the returned uid and cookie in both the
 * fragment and AppConfig, then persists them. Finally it finishes the hosting activity with result
 * code 123 whenever the fragment holds a user id.
 */
package com.cynolia.app.fragment;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.cynolia.app.AppConfig;

class LoginThread extends Thread {
    private final String password;
    private final String username;
    final LoginFragment fragment;

    LoginThread(LoginFragment fragment, String username, String password) {
    	this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        super.run();
        HttpClient defaultHttpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://m.shopsite.example/login/index");
        httpPost.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("username", this.username));
        params.add(new BasicNameValuePair("password", this.password));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = defaultHttpClient.execute(httpPost);
            // A non-200 status shows no message and stores nothing.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                String responseString = EntityUtils.toString(entity);
                JSONObject jsonObject = new JSONObject(responseString);
                // The message is shown before the state is checked, so it appears for both success
                // and failure replies.
                this.fragment.showMessage(jsonObject.getString("msg"));
                // The state is compared as the string "true". Any other value leaves the fields
                // unchanged.
                if (jsonObject.getString("state").equals("true")) {
                    this.fragment.userId = jsonObject.getString("uid");
                    AppConfig.userId = fragment.userId;
                    this.fragment.cookie = jsonObject.getString("cookie");
                	// AppConfig must be filled before saveLoginState runs, because that method
                	// reads only these static values.
                	AppConfig.userCookie = fragment.cookie;
                    this.fragment.saveLoginState();
                }
            }
        } catch (Exception e) {
            // This covers network errors and replies lacking any key read above.
            e.printStackTrace();
            this.fragment.showMessage("连接服务器出错");
        }
        // Checked outside the try, so it also runs after a failure. Any user id stored earlier on
        // this fragment still counts.
        if(this.fragment.userId != null){
			Intent intent = new Intent();
			intent.putExtra("state", true);
			this.fragment.getActivity().setResult(123, intent);
			this.fragment.getActivity().finish();
        }
    }
}
