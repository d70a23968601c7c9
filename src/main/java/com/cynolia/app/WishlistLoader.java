/*
 * A background thread that POSTs uid, cookie and page as a form, parses the JSON reply and fills
 * the activity's items list. All UI work goes through activity.handler. ShowProgressTask is posted
 * first and ShowResultTask carries the page count. A message is sent once the items are filled,
 * and HideProgressTask is posted from finally on every path. Start it with start(), not run(), so
 * that the network call stays off the UI thread.
 */
package com.cynolia.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.cynolia.app.download.AppUtils;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class WishlistLoader extends Thread {

	private final String uid;
	private final String cookie;
	private final String page;
	final CollectActivity activity;

	WishlistLoader(CollectActivity theActivity, String theUid, String theCookie, String thePage) {
		activity = theActivity;
		uid = theUid;
		cookie = theCookie;
		page = thePage;
	}

	@Override
	public void run() {
		super.run();
		activity.handler.post(new ShowProgressTask(this));
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("https://m.mall.example/UserWishlist/index");
		HttpParams params = new BasicHttpParams();
		// The thread waits at most 2000 ms to connect and 5000 ms of silence while reading, so a
		// stalled server ends up in the catch block within seconds.
		HttpConnectionParams.setConnectionTimeout(params, 2000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		post.setParams(params);
		post.setHeader(
				"User-Agent",
				"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("uid", uid));
		pairs.add(new BasicNameValuePair("cookie", cookie));
		pairs.add(new BasicNameValuePair("page", page));
		try {
			post.setEntity(new UrlEncodedFormEntity(pairs));
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				String resultString = EntityUtils.toString(entity);
				// null when the response carries no error message
				String message;
				message = AppUtils.checkErrorState(resultString);
				if (message == null) {

					JSONObject result = new JSONObject(resultString);
					Bundle bundle = new Bundle();
					// getString and getJSONArray throw JSONException when a key is missing, and
					// that lands in the catch block. The page info is posted before "data" is
					// parsed, so it is still shown if parsing the data fails.
					String allPage = result.getString("allpage");
					activity.handler.post(new ShowResultTask(this, page, allPage));
					JSONArray data = result.getJSONArray("data");
					// Each load replaces the previous list with a fresh one. Keys are renamed:
					// "pic" becomes "image" and "id" becomes "extra", which is the key the
					// adapters return from getItem.
					activity.items = new ArrayList<Bundle>();
					for (int i = 0; i < data.length(); i++) {
						bundle = new Bundle();
						JSONObject item = data.getJSONObject(i);
						bundle.putString("title", item.getString("title"));
						bundle.putString("price", item.getString("price"));
						bundle.putString("image", item.getString("pic"));
						bundle.putString("extra", item.getString("id"));
						activity.items.add(bundle);
					}
					// tell the activity that the loaded items are ready
					Message handlerMessage = activity.handler.obtainMessage();
					handlerMessage.arg1 = 16;
					// The message is sent only after the loop, so the receiver sees the complete
					// list.
					handlerMessage.sendToTarget();
				} else {
					// The server's error text is toasted. Only the exact literal compared below
					// also opens LoginActivity and finishes this activity.
					activity.showToast(message);
					if(message.equals("登录超时")){
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
					return;
				}
			} else {
				activity.handler.post(new ConnectionErrorTask(this));
				// On a non-200 status, ConnectionErrorTask is posted here, and then
				// ConnectErrorRunnable is posted by the catch block below.
				throw new Exception("收藏数据加载失败");
			}
		} catch (Exception e) {
			activity.handler.post(new ConnectErrorRunnable(this));
			e.printStackTrace();
		} finally {
			// This runs after success, after an error message's early return, after a non-200
			// status and after an exception, so the loading layout is hidden in every case.
			activity.handler.post(new HideProgressTask(this));
		}
	}

}
