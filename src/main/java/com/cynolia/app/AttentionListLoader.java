/*
 * Background thread that fetches the user's followed stores with the given uid and cookie, turns
 * the JSON array into Bundles in activity.items, and then sends arg1 20 so the handler binds them.
 * UI changes are posted to the activity's handler as small Runnables: show loading at the start,
 * an error toast plus finish on failure, and hide loading in finally. A session-timeout reply
 * opens the login screen.
 */
package com.cynolia.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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

import com.cynolia.app.download.AppUtils;

class AttentionListLoader extends Thread {
	final AttentionActivity activity;
	private final String userId;
	private final String userCookie;
	
	AttentionListLoader(AttentionActivity activity, String userId, String userCookie) {
		this.activity = activity; 
		this.userId = userId;
		this.userCookie = userCookie;
	}
	
	@Override  
    public void run() {  
		super.run();
		// 显示等待进度图标
		activity.handler.post(new AttentionShowLoadingTask(this));

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("https://m.marketapp.example/attention/index");
        
        post.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 "
        		+ "(KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
        
        // Connect timeout is 2000 ms and read timeout 5000 ms; exceeding either throws into the
        // catch block, which closes the screen.
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 2000);
        HttpConnectionParams.setSoTimeout(httpParams, 5000);
        post.setParams(httpParams);
        
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("uid", userId));
        params.add(new BasicNameValuePair("cookie", userCookie));
        
        try {
			post.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				activity.handler.post(new AttentionErrorFinishTask(this));
				throw new Exception("收藏数据加载失败");
			}
			
			String entity = EntityUtils.toString(response.getEntity());
			// A non-null result is the server's error text: it is toasted and the thread returns,
			// and the finally block still posts the hide-loading task.
			String errorMessage = AppUtils.checkErrorState(entity);
			if (errorMessage != null) {
				activity.showToast(errorMessage);
				// Only this one error text opens LoginActivity and closes this screen; any other
				// error leaves the screen open.
				if (errorMessage.equals("登录超时")) {
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
				return;
			}
			
			Bundle item = new Bundle();
			JSONArray jData = new JSONArray(entity);
			
			// The list is replaced, not appended, so each run shows only the latest reply; an
			// array of 3 objects yields 3 Bundles, with extra holding each store's id.
			activity.items = new ArrayList<>();
			
			for (int i = 0; i < jData.length(); i++) {
				item = new Bundle();
				JSONObject jItem = jData.getJSONObject(i); 
				
				item.putString("image", jItem.getString("pic"));
				item.putString("title", jItem.getString("name"));
				item.putString("address", jItem.getString("addr"));
				item.putString("time", jItem.getString("date"));
				item.putString("count", jItem.getString("count"));
				item.putString("extra", jItem.getString("id"));
				
				activity.items.add(item);
			} 
			// Sent only after the loop ends, so the handler never binds a partly built list.
			Message msg = activity.handler.obtainMessage();
			msg.arg1 = 20;
			msg.sendToTarget();
			
        } catch (Exception e) {
        	activity.handler.post(new AttentionLoadErrorFinishTask(this));
            e.printStackTrace();
        } finally {
        	activity.handler.post(new AttentionHideLoadingTask(this));
        }
	}
}
