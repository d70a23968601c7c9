/*
 * Background thread that posts the device's android_id as a form field to the app-use endpoint. On
 * an HTTP 200 reply it stores the day it was given under the "oldDay" preference. Any other
 * status, and any network error, is caught and printed, and the stored day stays unchanged. The
 * connection manager is shut down in the finally block, so it runs on success and on failure.
 */
package com.cynolia.app;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;

class AppUseReportThread extends Thread{
	final MainActivity activity;
	
	private final String androidId;
	private final SharedPreferences preferences;
	private final String oldDay;
	
	
	AppUseReportThread(MainActivity ref, String androidId, SharedPreferences prefs, String day){
		this.activity = ref;
		this.androidId = androidId;
		this.preferences = prefs;
		this.oldDay =day;
	}
	
	@Override
	public void run(){
		super.run();
		HttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		// The connect and read timeouts are each 6000 ms, so a stalled server ends the attempt
		// after about six seconds per phase.
		params.setParameter("http.connection.timeout", 6000);
		params.setParameter("http.socket.timeout", 6000);
		HttpPost post = new HttpPost("http://m.app-host.example/index/app_use");
		post.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("android_id", this.androidId));
		
		try{
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = client.execute(post);
			int httpCode = response.getStatusLine().getStatusCode();
			
			if(httpCode != 200){
				// Throwing on a non-200 status sends it to the same catch as network errors, which
				// skips the preference write.
				throw(new Exception("发送装机统计出错"));
			}else{
				Editor prefsEditor = this.preferences.edit();
				prefsEditor.putString("oldDay", this.oldDay);
				prefsEditor.commit();
			}	
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			client.getConnectionManager().shutdown();
		}
	}
}
