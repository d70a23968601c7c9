/*
 * Background thread that POSTs a product id to the image-list endpoint and turns the returned JSON
 * array into Bundles for the fragment's handler. A 200 reply ends in a message with arg1 17
 * carrying the Bundle list under "list". Any other status, or any failure, ends in a message with
 * arg1 0 carrying an "info" text. WeChatShareHandler handles exactly these two values.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.cynolia.app.download.LoadTimer;

class ImageListThread extends Thread {
	final WeChatShareWebFragment fragment;
	private final String productId;
	ImageListThread(WeChatShareWebFragment fragment, String pId) {
		this.fragment = fragment;
		this.productId = pId;
	}

	@Override
	public void run() {
		super.run();
		LoadTimer loadTimer = new LoadTimer(fragment.tag);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("http://m.shopsite.example/product/weitu_type1");
		ArrayList<BasicNameValuePair> postParam = new ArrayList<BasicNameValuePair>();
		postParam.add(new BasicNameValuePair("id", productId));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(postParam));
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				loadTimer.stopAndLog();
				// This is posted before the body is parsed, so the loading layout is hidden even
				// if parsing later throws.
				fragment.handler.post(new ImageListCallback(this));
				String responseString = EntityUtils.toString(response.getEntity());
				ArrayList<Bundle> list = new ArrayList<Bundle>();
				JSONArray imageArray = new JSONArray(responseString);
				for (int k = 0; k < imageArray.length(); k++) {
					JSONObject targetObject = imageArray.getJSONObject(k);
					Bundle bundle = new Bundle();
					bundle.putString("thumb", targetObject.getString("thumb"));
					// The server's "pic" field is stored under "image". A missing "thumb" or "pic"
					// throws and falls into the catch.
					bundle.putString("image", targetObject.getString("pic"));
					list.add(bundle);
				}
				
				Message msg = fragment.handler.obtainMessage();	
		    	msg.arg1 = 17;
		    	Bundle bundle = new Bundle();
		    	bundle.putParcelableArrayList("list", list);
		    	msg.setData(bundle);
		    	msg.sendToTarget();
			} else {
				// Throwing sends a non-200 status through the same catch path as network and JSON
				// errors.
				throw new Exception("图片数据加载失败");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Message msg = fragment.handler.obtainMessage();
			msg.arg1 = 0;
			// getData() creates the Bundle when absent, so the text can be put on it directly.
			msg.getData().putString("info", "连接服务器出错");
			msg.sendToTarget();
		} finally {
			// This runs on success and on failure, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
