/*
 * Background thread that posts the current user id and a product id as a form to a fixed endpoint,
 * then picks a follow-up from the reply. A 200 reply whose body is exactly suc leads to a WeChat
 * share when WeChat is installed, or to a toast saying it is missing; any other body gives a
 * refused toast, and a non-200 status or any exception gives a failed toast. Each follow-up is
 * posted to the caller's Handler so that it runs on that Handler's thread rather than on this one.
 */
package com.cynolia.app.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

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

import com.cynolia.app.AppConfig;

class WeituLogThread extends Thread {
	
	private final String pid;
	private final Context context;
	private final Handler handler;
	private final String shareText;
	private final String[] localPaths;
	
	
	
	WeituLogThread(String pid, Context context,
			Handler myHandler,
			String shareText, String[] localPaths) {
		
		this.pid = pid;
		this.context = context;
		handler = myHandler;
		this.shareText = shareText;
		this.localPaths = localPaths;
		
		
	}



	public void run() {
		// The thread was built without a Runnable, so Thread.run does nothing here.
		super.run();
		
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://m.shop.example/product/weitu_log");

		BasicHttpParams httpParameters = new BasicHttpParams();
		// Connect timeout is 2000 ms and socket read timeout is 5000 ms.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		post.setParams(httpParameters);

		String userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER";
		post.setHeader("User-Agent", userAgent);
		

		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("uid", AppConfig.userId));
		params.add(new BasicNameValuePair("pid", pid));
		
		try {
			

			post.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse response = client.execute(post);
			
			
			  // A non-200 status is thrown into the catch below, so it ends in the same failed
			  // toast as a network error.
			  if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
	              throw new Exception("连接微信收藏服务失败");
	              
	              
	          }


			  
			  
			  if (EntityUtils.toString(response.getEntity()).equals("suc")) {
				  
					boolean isWechatInstalled = false;
					PackageManager packageManager = context.getPackageManager();
					List<String> appList = new ArrayList<String>();

					List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
					if (pinfo != null) {
						for (int ii = 0; ii < pinfo.size(); ii++) {
							String pn = pinfo.get(ii).packageName;

							// endsWith also accepts any package name that merely ends in this
							// string.
							if (pn.endsWith("com.tencent.mm")) {
								isWechatInstalled = true;

							}
						}
					}
				
                  if(isWechatInstalled){
                	  
                	  // This thread is handed to the share task along with the share text and
                	  // image paths.
                	  handler.post(new WechatShareTask(this, shareText, localPaths, context));
	                  
                  }else{
                	  
                	  handler.post(new WechatMissingToast(context));
                	  
                  }
                  
              }else{
            	  
            	  handler.post(new WeituLogRefusedToast(context));
            	  
              }
			  

		} catch (Exception e) {
			e.printStackTrace();
			
			handler.post(new WeituLogFailedToast(context));
			

		} finally {
			// Runs on every path, including after an exception.
			client.getConnectionManager().shutdown();
		}

	}
	

}
