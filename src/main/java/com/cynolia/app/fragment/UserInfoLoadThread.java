/*
 * Background thread that fetches the logged-in user's profile with a form POST of AppConfig.userId
 * and userCookie and returns results through MyInfoFragment's handler. An "err" body posts
 * LoginRedirectRunnable. A JSON body posts UserInfoUpdateRunnable and also sends an arg1 25
 * message carrying the picture URL. A non-200 status posts ConnectErrorToastRunnable. Every path
 * reads owner.handler, so the fragment's handler must exist before start. The client is shut down
 * in finally on every outcome.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cynolia.app.AppConfig;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/*
 * load user information thread
 */
 class UserInfoLoadThread extends Thread  {

	final MyInfoFragment owner;
	
	UserInfoLoadThread(MyInfoFragment f){
		owner = f;
	}
	
	@Override
	public void run() {
		super.run();
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("https://m.mall.example/user_member/index");
		BasicHttpParams requestParams = new BasicHttpParams();
		// Connecting may take up to 2 s and each wait for data up to 5 s. A timeout throws and
		// ends in the catch below.
		HttpConnectionParams.setConnectionTimeout(requestParams, 2000);
		HttpConnectionParams.setSoTimeout(requestParams, 5000);
		httpPost.setParams(requestParams);
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", AppConfig.userId));
		params.add(new BasicNameValuePair("cookie", AppConfig.userCookie));
		
		try {
			//post parameters
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse response = httpClient.execute(httpPost);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(response.getEntity());
				// A literal err body is taken as a rejected session and sends the user to the
				// login screen instead of parsing JSON.
				if(result.equals("err")){
					owner.handler.post(new LoginRedirectRunnable(this));
				}
				else{
					// getString throws if any key is missing. One absent field therefore skips the
					// whole update and reaches the catch.
					JSONObject jsonObject = new JSONObject(result);
					
					String imgUrl = jsonObject.getString("pic");
					String nickName = jsonObject.getString("nick");
					String userName = jsonObject.getString("user_name");
					String wangWangAccount = jsonObject.getString("ww");
					String qqAccount = jsonObject.getString("qq");
					String phoneNum = jsonObject.getString("phone");
					String wechatAccount = jsonObject.getString("weixin");
					String mailAccount = jsonObject.getString("mail");
					
					// Posted to the handler so the views are set on the handler's thread, not on
					// this worker thread.
					owner.handler.post(new UserInfoUpdateRunnable(this, imgUrl, nickName, userName, qqAccount, phoneNum, mailAccount));
					
					//存储相关信息到bundle，请求取图片
					Bundle data = new Bundle();
					// The picture URL travels under the key "image".
					data.putString("image",imgUrl);
			    	//封装消息数据对象
			    	Message message = owner.handler.obtainMessage();
			    	//替换相应的图片
			    	message.arg1 = 25;
			    	//设置数据对象
			    	message.setData(data);
			    	//给handler发送消息
			    	message.sendToTarget();
					
				}
			}else {
				//提示连接服务器出错
				owner.handler.post(new ConnectErrorToastRunnable(this));
				// The throw jumps to the catch below, so this path also logs a stack trace and
				// calls showToast.
				throw new Exception("收藏数据加载失败");
			}
		} catch (Exception e) {
			owner.showToast("连接出错，请稍后再试");
			e.printStackTrace();
		} finally {
			// Releases the client's connections on every path, including after exceptions.
			httpClient.getConnectionManager().shutdown();
		}
	}


}
