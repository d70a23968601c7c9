/*
 * Loads one page of the wishlist on a background thread with a form POST carrying the user id,
 * cookie and activity.page, then refills activity.items and signals the handler with arg1 27. The
 * page count is posted separately through WishlistPageUpdate, and show and hide loading runnables
 * bracket the whole call. A login timeout sends the user to LoginActivity and finishes this
 * activity.
 */
package com.cynolia.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.cynolia.app.download.AppUtils;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class WishlistLoadThread extends Thread {

	final SmallImageLibraryActivity activity;

	WishlistLoadThread(SmallImageLibraryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {

		super.run();

		activity.handler.post(new WishlistShowLoading(this));

		HttpClient client = new DefaultHttpClient();

		HttpPost post = new HttpPost("https://m.cynolia.com/weitu_wishlist/index");
		BasicHttpParams httpParameters = new BasicHttpParams();
		// Two seconds to connect and five seconds per socket read; exceeding either throws into
		// the catch, which shows the generic connection toast.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
		// 请求超时，可以在HttpConnectionParams中设置超时时间
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		post.setParams(httpParameters);

		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("uid", AppConfig.userId));
		list.add(new BasicNameValuePair("cookie", AppConfig.userCookie));
		list.add(new BasicNameValuePair("page", activity.page + ""));

		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list);
			post.setEntity(entity);
			HttpResponse resp = client.execute(post);
			if (resp.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(resp.getEntity());
				System.out.println(result);
				String error = AppUtils.checkErrorState(result);

				if (error != null) {
					activity.showToast(error);
					// Only this exact error text triggers the redirect; any other error just shows
					// the toast.
					if (error.equals("登录超时")) {
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
					// Returning inside try still runs finally, so the loading view is hidden.
					return;
				}

				// Cleared before parsing, so a parse failure partway leaves items partly filled
				// and no message 27 is sent.
				activity.items.clear();

				JSONObject root = new JSONObject(result);
				String allpage = root.getString("allpage");
				// 更新页数
				activity.handler.post(new WishlistPageUpdate(this, allpage));

				JSONArray dataJSON = root.getJSONArray("data");
				for (int i = 0; i < dataJSON.length(); i++) {
					Bundle bundle = new Bundle();
					JSONObject item = dataJSON.getJSONObject(i);

					bundle.putString("title", item.getString("title"));
					bundle.putString("price", item.getString("price"));
					bundle.putString("is_tui", item.getString("is_tui"));
					bundle.putString("pro_id", item.getString("pro_id"));
					bundle.putString("date_add", item.getString("date_add"));
					bundle.putString("weitu_id", item.getString("weitu_id"));

					JSONArray weituJSON = item.getJSONArray("weitu");
					// Only the thumb of each weitu entry is kept, in the same order as the JSON
					// array.
					String[] thumbArray = new String[weituJSON.length()];
					for (int j = 0; j < weituJSON.length(); j++) {
						JSONObject obj = weituJSON.getJSONObject(j);
						thumbArray[j] = obj.getString("thumb");
					}
					bundle.putStringArray("thumb", thumbArray);

					activity.items.add(bundle);
				}

				Message msg = activity.handler.obtainMessage();
				msg.arg1 = 27;
				msg.sendToTarget();

				return;
			} else {
				activity.showToast("加载数据有错");
				// Thrown so the catch also shows its toast and logs; the status code itself is not
				// reported.
				throw new Exception("收藏数据加载失败");
			}

		} catch (Exception e) {
			activity.showToast("连接出错，请稍后再试");
			e.printStackTrace();
		} finally {
			activity.handler.post(new WishlistHideLoading(this));
		}
	}
}
