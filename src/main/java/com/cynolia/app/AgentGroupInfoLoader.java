/*
 * Background thread that fetches one agent group's contact details by item id and hands them to
 * the activity's handler as a Bundle. It posts the id with the signed-in user's id and cookie from
 * AppConfig, so those static fields must be set before start(). The loading indicator is shown
 * before the request and hidden once a 200 reply arrives or any step fails. A server-side error
 * text is shown as a toast instead of a result.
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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.cynolia.app.download.AppUtils;

// 请求代购联系信息
class AgentGroupInfoLoader extends Thread {
	/**
	 * Receives the loading calls, toasts and the result message through its handler.
	 */
	final AgentGroupActivity activity;
	private final String itemId;
	
	AgentGroupInfoLoader(AgentGroupActivity activity, String itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}
	
	@Override  
    public void run() {  
		super.run();
		// 显示加载动画
		activity.showLoading();
		
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("https://m.marketapp.example/behalf/info");
        
        post.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
        
		List<BasicNameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("id", itemId));
		params.add(new BasicNameValuePair("uid", AppConfig.userId));
		params.add(new BasicNameValuePair("cookie", AppConfig.userCookie)); 
        
        try {
			// Form-encodes id, uid and cookie as the POST body.
			post.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse response = client.execute(post);
			// Any status other than 200 is thrown, so the catch block hides the loader and shows
			// the generic failure toast.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new Exception("市场出租数据加载失败");
			}
			
			activity.hideLoading();
			
			String entity = EntityUtils.toString(response.getEntity());
			System.out.println(entity);
			// checkErrorState returns null when the body carries no error; otherwise its text is
			// toasted and no result is sent.
			String errorMessage = AppUtils.checkErrorState(entity);
			if (errorMessage != null) {
				activity.showToast(errorMessage);
			} else {
				// Every key below is read with getString, so one missing field throws
				// JSONException and ends in the catch block.
				JSONObject jInfo = new JSONObject(entity);
				
				// Server keys are renamed for the view, e.g. ww becomes wangwang, weixin becomes
				// wechat and fee becomes price_info.
				Bundle info = new Bundle();
				info.putString("name", jInfo.getString("name"));
				info.putString("link", jInfo.getString("link"));			
				info.putString("wangwang", jInfo.getString("ww"));			
				info.putString("qq", jInfo.getString("qq"));
				info.putString("phone", jInfo.getString("phone"));
				info.putString("wechat", jInfo.getString("weixin"));
				info.putString("price_info", jInfo.getString("fee"));
				info.putString("take_scope", jInfo.getString("market"));
				info.putString("express_info", jInfo.getString("express"));
				info.putString("info_link", jInfo.getString("desc"));
				info.putString("image", jInfo.getString("pic"));
							
				Message msg = activity.handler.obtainMessage();
				// arg1 15 tags this message so the activity's handler can tell it apart from other
				// results.
				msg.arg1 = 15;
				msg.setData(info);
				msg.sendToTarget();
			} 
        }  catch (Exception e) {
			activity.hideLoading();
			activity.showToast("代发团队信息加载失败");
			e.printStackTrace();
		} 
	}
}
