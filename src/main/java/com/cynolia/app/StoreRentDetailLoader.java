/*
 * Background thread that fetches one rental listing by id and hands it to the activity as a
 * Bundle. UI changes go through Runnables posted to the activity's handler: a show-loading task
 * first, then either a result task carrying the Bundle or an error task carrying a message. A
 * LoadTimer started before the request logs the elapsed time under the activity's log tag once a
 * 200 reply arrives.
 */
package com.cynolia.app;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.cynolia.app.download.LoadTimer;

//下载出租信息
class StoreRentDetailLoader extends Thread  {
	final StoreRentActivity activity;
	private final String rentId;
	
	StoreRentDetailLoader(StoreRentActivity activity, String rentId) {
		this.activity = activity;
		this.rentId = rentId;
	}
	
	@Override  
    public void run() {  
		super.run();
		// 显示等待进度图标
		activity.handler.post(new StoreRentDetailShowLoadingTask(this));
		
		LoadTimer loadingTimer = new LoadTimer(activity.logTag);
		
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://m.marketapp.example/rent/info");
        
        post.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
        
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", rentId));
        
        try {
			// The id is form-encoded as UTF-8.
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

			HttpResponse response = client.execute(post);
			// Only a 200 reply is parsed; any other status is reported as the bare code, e.g. 500
			// becomes the toast text "500".
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				loadingTimer.stopAndLog();
				String entity = EntityUtils.toString(response.getEntity());
				Bundle item = new Bundle();
				JSONObject jItem = new JSONObject(entity);
				// Server keys are renamed for the view, e.g. date_add to date and user_name to
				// user; id is stored twice, under id and extra. A missing key throws
				// JSONException, which the catch reports as a generic failure.
				item.putString("date", jItem.getString("date_add"));
				item.putString("id", jItem.getString("id"));
				item.putString("extra", jItem.getString("id"));
				item.putString("title", jItem.getString("title"));
				item.putString("phone", jItem.getString("phone"));
				item.putString("type", jItem.getString("type"));
				item.putString("user", jItem.getString("user_name"));
				item.putString("new", jItem.getString("is_new"));
				item.putString("content", jItem.getString("content"));
				
				activity.handler.post(new StoreRentDetailResultTask(this, item));
			} else {
				String errorCode = "" + response.getStatusLine().getStatusCode();
				activity.handler.post(new StoreRentDetailErrorTask(this, errorCode));
			}

		} catch (Exception e) {
			activity.handler.post(new StoreRentDetailErrorTask(this, "店铺出租数据加载失败"));
			e.printStackTrace();
		} finally {
			// Runs on every path and releases the client's connections once the request ends.
			client.getConnectionManager().shutdown();
		}
	}

}
