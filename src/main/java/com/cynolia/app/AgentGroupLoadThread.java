/*
 * Fetches the agent group list on a background thread with a form-encoded POST, turns each JSON
 * entry into a Bundle, and hands the list to the activity's handler as a message. A show-loading
 * task is posted first and a hide-loading task is posted in the finally block, so the loading view
 * is hidden after success, a server error text, a non-200 status or any exception. The request
 * parameters come from the activity's dataStore, and the reply goes through
 * AppUtils.checkErrorState before any parsing.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.os.Message;

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.LoadTimer;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class AgentGroupLoadThread extends Thread {

	final AgentGroupActivity activity;

	AgentGroupLoadThread(AgentGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// Posted rather than applied directly because run executes off the UI thread; the matching
		// hide task is posted in finally.
		activity.handler.post(new ViewLoadingShowTask(this));

		// The timer starts before the request is built and is stopped and logged only on a 200
		// reply, so failed requests are never logged.
		LoadTimer timer = new LoadTimer(AgentGroupActivity.TAG);

		HttpClient httpClient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost("https://m.cynolia.com/behalf/index");

		httppost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");

		// 添加参数
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// Each field is added only when non-null, so an empty dataStore still sends a POST, just
		// with an empty form body.
		if (activity.dataStore.getBid() != null) {
			params.add(new BasicNameValuePair("bid", activity.dataStore.getBid()));
		}
		if (activity.dataStore.getEid() != null) {
			params.add(new BasicNameValuePair("eid", activity.dataStore.getEid()));
			System.out.println(activity.dataStore.getEid());
		}
		if (activity.dataStore.getUserId() != null) {
			params.add(new BasicNameValuePair("userid", activity.dataStore.getUserId()));
		}
		if (activity.dataStore.getCookie() != null) {
			params.add(new BasicNameValuePair("cookie", activity.dataStore.getCookie()));
		}
		try {
			httppost.setEntity(new UrlEncodedFormEntity(params));

			// 取得HttpResponse
			HttpResponse httpResponse = httpClient.execute(httppost);

			// HttpStatus.SC_OK表示连接成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				timer.stopAndLog();

				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				String error = AppUtils.checkErrorState(strResult);

				if (error != null) {
					activity.showToast(error);
					// Returning here still runs the finally block, so the loading view is hidden
					// even though no message is sent.
					return;
				}
				System.out.println(strResult);
				// Filled here and handed over in the message, so the shown list is changed on the UI thread only.
				ArrayList agentItems = new ArrayList();
				// A body of the literal text null means no agents; the empty list is still sent,
				// so the activity receives an empty result instead of nothing.
				if (!strResult.equals("null")) {

					JSONArray jsAry = new JSONArray(strResult);
					// 设置下载图片地址
					String[] imgs = new String[jsAry.length()];

					for (int i = 0; i < jsAry.length(); i++) {

						Bundle bundle = new Bundle();
						// getJSONObject and getString throw on a missing key, which lands in the
						// catch below and discards the whole list.
						JSONObject agent = jsAry.getJSONObject(i);

						imgs[i] = agent.getString("pic");
						bundle.putString("image", agent.getString("pic"));
						bundle.putString("title", agent.getString("name"));
						bundle.putString("info", agent.getString("info"));
						bundle.putString("sign", agent.getString("is_hire"));
						bundle.putString("extra", agent.getString("id"));
						agentItems.add(bundle);
					}
				}

				System.out.println("下载agent图片");
				Message msg = activity.handler.obtainMessage();
				// The list travels in obj, not in the data Bundle; arg1 9 is what tags this
				// message for the activity's handler.
				msg.arg1 = 9;
				msg.obj = agentItems;
				msg.sendToTarget();

			} else {
				// Any status other than 200 is shown to the user as the bare numeric code, for
				// example 404.
				String tips = String.valueOf(httpResponse.getStatusLine().getStatusCode());
				activity.showToast(tips);

			}
		} catch (Exception e) {
			activity.showToast("代发团队数据加载失败");
			e.printStackTrace();
		} finally {
			activity.handler.post(new ViewLoadingHideTask(this));
		}
	}
}
