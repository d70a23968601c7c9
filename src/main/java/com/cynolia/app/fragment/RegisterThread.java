/*
 * Runs on a background thread and registers an account from the signup fragment's six input
 * fields. It sends them as a UTF-8 form POST and reads state, state_message and state_code from
 * the JSON reply. If state is "true" it shows a success toast and switches the LoginActivity to
 * its "login" page; otherwise it shows the server's message. Both paths, and every exception, send
 * arg1 26 so that SignupHandler hides the loading layout.
 */
package com.cynolia.app.fragment;

import android.os.Message;

import com.cynolia.app.LoginActivity;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class RegisterThread extends Thread {
	final SignupFragment fragment;

	RegisterThread(SignupFragment signupFragment) {
		fragment = signupFragment;

	}

	public void run() {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("https://m.market.example/register");

		httpPost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36"
						+ " (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");

		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		// The field values are read when the thread runs, not when the button was clicked.
		postParameters.add(new BasicNameValuePair("user_name", fragment.nameInput
				.getText().toString()));
		postParameters.add(new BasicNameValuePair("password", fragment.passwordInput
				.getText().toString()));
		postParameters.add(new BasicNameValuePair("confirm_password",
				fragment.passwordConfirmInput.getText().toString()));
		postParameters.add(new BasicNameValuePair("email", fragment.emailInput
				.getText().toString()));
		postParameters.add(new BasicNameValuePair("phone_mob", fragment.phoneInput
				.getText().toString()));
		postParameters.add(new BasicNameValuePair("qq", fragment.qqInput.getText()
				.toString()));

		try {
			// UTF-8 makes sure non-ASCII input, such as Chinese names, is encoded correctly.
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);

			int statusCode = response.getStatusLine().getStatusCode();
			// A non-200 status falls into the catch below, which shows the failure toast.
			if (statusCode != 200) {
				throw new Exception("注册失败");
			}
			String jsonResult = EntityUtils.toString(response.getEntity());

			 JSONObject jsonObject = new JSONObject(jsonResult);
			 // The value is discarded, but getString throws if the key is missing, and that sends
			 // the reply to the catch.
			 jsonObject.getString("state_code");
			 String message = jsonObject.getString("state_message");
			 String result = jsonObject.getString("state");
		
			 // state is compared as text, so only the exact string "true" counts as success.
			 if (result.equals("true")) {
			
				 fragment.showToast("注册成功");
				// The page switch runs on the UI thread and requires the host activity to be a
				// LoginActivity.
				fragment.handler.post(() -> ((LoginActivity) fragment.getActivity()).switchPage("login"));

			 } else {
				 fragment.showToast(message);
			
			 }
			// This is sent whether or not registration succeeded, so the loading layout always
			// closes.
			Message successMsg = fragment.handler.obtainMessage();
			successMsg.arg1 = 26;
			successMsg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, whether a network error, a non-200 status or bad JSON, gives the same
			// connection error toast.
			fragment.showToast("连接服务器出错");
			Message errorMsg = fragment.handler.obtainMessage();
			errorMsg.arg1 = 26;
			errorMsg.sendToTarget();
		} finally {
			// The connection manager is shut down on every path.
			httpClient.getConnectionManager().shutdown();
		}

	}
}
