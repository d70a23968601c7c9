/*
 * Background thread that posts the device's android_id as a form field to the install endpoint. On
 * an HTTP 200 reply it sets the "first" preference to false. Any other status, and any network
 * error, is caught and printed, and the flag keeps its old value. Apart from the endpoint and the
 * preference it writes, the steps match AppUseReportThread.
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

class InstallReportThread extends Thread{
	final MainActivity activity;
	
	private final String androidId;
	private final SharedPreferences preferences;
	
	
	InstallReportThread(MainActivity ref, String androidId, SharedPreferences prefs){
		this.activity = ref;
		this.androidId = androidId;
		this.preferences = prefs;
	}
	
	@Override
	public void run(){
		super.run();
		HttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		// The connect and read timeouts are each 6000 ms, which bounds how long the thread waits
		// on the server.
		params.setParameter("http.connection.timeout", 6000);
		params.setParameter("http.socket.timeout", 6000);
		HttpPost post = new HttpPost("http://m.app-host.example/index/install");
		post.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("android_id", this.androidId));
		
		try{
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = client.execute(post);
			int httpCode = response.getStatusLine().getStatusCode();
			
			// Turning a non-200 status into an exception sends it to the catch below, so the
			// "first" flag is cleared only after a successful report.
			if(httpCode != 200){
				throw(new Exception("发送装机统计出错"));
			}else{
				Editor prefsEditor = this.preferences.edit();
				prefsEditor.putBoolean("first", false);
				prefsEditor.commit();
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
