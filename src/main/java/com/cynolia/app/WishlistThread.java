/*
 * Each run posts ShowLoadingRunnable, then POSTs the goods id, user id and cookie as a form to the
 * add or del endpoint chosen by the add flag. On HTTP 200 it checks the body with
 * AppUtils.checkErrorState. An error message goes to activity.sendInfo; otherwise
 * WishlistResultRunnable is posted with the add flag. Any exception sends a connection-error
 * message.
 */
package com.cynolia.app;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.cynolia.app.download.AppUtils;

/**
 * Adds or removes goodsId from the wishlist with a form POST, off the UI thread. Every view change
 * is posted to activity.handler.
 */
class WishlistThread extends Thread {

	final CommodityActivity activity;
	
	private final boolean add;
	private final String goodsId;
	
	WishlistThread(CommodityActivity act, boolean isAdd, String id) {
		
		activity = act;
		add = isAdd;
		goodsId = id;
	}
	
	public void run() {
		super.run();
		
		activity.handler.post(new ShowLoadingRunnable(this));

		HttpClient client = new DefaultHttpClient();
		
		String remoteUrl;
		if (add) {
			
			remoteUrl = "https://m.shop.example/user_wishlist/add";
		} else {
			remoteUrl = "https://m.shop.example/user_wishlist/del";
		}					
		
		HttpPost post = new HttpPost(remoteUrl);
		post.setHeader("User-Agent", 
				"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		
		ArrayList items = new ArrayList();
		items.add(new BasicNameValuePair("id", goodsId));
		items.add(new BasicNameValuePair("uid", AppConfig.userId));
		items.add(new BasicNameValuePair("cookie", AppConfig.userCookie));
		
		try {
			
			post.setEntity(new UrlEncodedFormEntity(items));
			HttpResponse response = client.execute(post);			

			// A non-200 response sends no message and posts no result; the loading layout is still
			// hidden afterwards.
			if (response.getStatusLine().getStatusCode() == 
					HttpStatus.SC_OK) {
				
				String data = EntityUtils.toString(response.getEntity());
				String errorMsg = AppUtils.checkErrorState(data);
				
				if (errorMsg != null) {
					
					// sendInfo is called directly from this worker thread, not through
					// handler.post.
					activity.sendInfo(errorMsg);
					
				} else {
					activity.handler.post(new WishlistResultRunnable(this, add));
				}
			}
			
		} catch (Exception exc) {
			
			exc.printStackTrace();
			activity.sendInfo("连接服务器出错");
			
		} finally {
			
			// The finally block runs on success, error and exception alike, so the loading layout
			// shown at the start is hidden again on every path.
			activity.handler.post(new HideLoadingRunnable(this));
			// Each run creates its own client, so shutting down its connection manager here
			// releases that client's connections.
			client.getConnectionManager().shutdown();
		}
	}
	
}
