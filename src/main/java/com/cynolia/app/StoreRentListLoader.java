/*
 * Background thread that loads one page of rental listings with the activity's current filter. It
 * posts a show-loading task and sends the filter as a UTF-8 form. On a 200 reply it posts the
 * total page count to the page selector, then sends the parsed items in a message with arg1 8 and
 * the ArrayList in obj. Other statuses and any exception become an error task, and the connection
 * manager is shut down on every path.
 */
package com.cynolia.app;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.cynolia.app.download.LoadTimer;

class StoreRentListLoader extends Thread {
	final StoreRentActivity activity;
	
	StoreRentListLoader(StoreRentActivity activity) {
		this.activity = activity;
	}
	
	@Override  
    public void run() {  
		super.run();
		
		// 显示等待进度图标
		activity.handler.post(new StoreRentShowLoadingTask(this));

		LoadTimer loadingTimer = new LoadTimer(activity.logTag);
		
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://m.marketapp.example/rent/index");
        
        post.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
        
        List<BasicNameValuePair> params = new ArrayList<>();
        
        // Only non-null filter fields are sent; with only page 2 set, the body is just page=2.
        if (activity.filter.getBid() != null)
        	params.add(new BasicNameValuePair("bid", activity.filter.getBid()));
        if (activity.filter.getType() != null)
        	params.add(new BasicNameValuePair("type", activity.filter.getType()));
        if (activity.filter.getPage() != null)
        	params.add(new BasicNameValuePair("page", activity.filter.getPage()));
        if (activity.filter.getKeyword() != null)
        	params.add(new BasicNameValuePair("keyword", activity.filter.getKeyword()));
        
        System.out.println("sdfsdf " + activity.filter.getPage());
        
        try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				loadingTimer.stopAndLog();
				String entity = EntityUtils.toString(response.getEntity());
				System.out.println("pipo  " + entity);
				JSONObject jRoot = new JSONObject(entity);
				// The reply is an object whose data array holds the listings and whose allpage
				// field holds the page count; a missing field throws into the catch block.
				JSONArray jData = jRoot.getJSONArray("data");
				Bundle item;
				JSONObject jItem;
				ArrayList<Bundle> items = new ArrayList<>();
				String pageCount = jRoot.getString("allpage");
				// Posted before the items message on the same handler queue, so the selector is
				// updated before the list is bound.
				activity.handler.post(new StoreRentPageCountTask(this, pageCount));
				
				for (int i = 0; i < jData.length(); i++) {
					item = new Bundle();
					jItem = jData.getJSONObject(i);
					// Each listing maps date_add, user_name and is_new to date, user and new; id
					// is kept under both id and extra.
					item.putString("date", jItem.getString("date_add"));
					item.putString("id", jItem.getString("id"));
					item.putString("extra", jItem.getString("id"));
					item.putString("title", jItem.getString("title"));
					item.putString("phone", jItem.getString("phone"));
					item.putString("type", jItem.getString("type"));
					item.putString("user", jItem.getString("user_name"));
					item.putString("new", jItem.getString("is_new"));
					item.putString("content", jItem.getString("content"));
					items.add(item);
				}
				Message msg = activity.handler.obtainMessage();
				msg.arg1 = 8;
				msg.obj = items;
				msg.sendToTarget();
			} else {
				// The status code alone becomes the toast text, e.g. "404".
				String errorCode = "" + response.getStatusLine().getStatusCode();
				activity.handler.post(new StoreRentErrorTask(this, errorCode));
			}

		} catch (Exception e) {
			activity.handler.post(new StoreRentErrorTask(this, "店铺出租数据加载失败"));
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

}
