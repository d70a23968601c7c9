/*
 * Sends a BaseRequest through a fresh DefaultHttpClient, as a GET with a query string when the
 * request's version is 2 and as a form POST otherwise, both with a fixed desktop browser
 * User-Agent. It returns the body only for status 200, otherwise logs the code and returns null,
 * and shuts the client's connection manager down after the call.
 */
package com.cynolia.app.download;

import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.cynolia.app.d.a.BaseRequest;

public class HttpClientHelper {

	static String logTag = "PipoHttp" ;

	
	private String userAgentHeader = "User-Agent";
	private String userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER";

	public String sendRequest(BaseRequest request) throws IOException {

		System.out.println(request.toString());
		String url = request.getUrl();
				
		HttpClient httpClient = new DefaultHttpClient();

		httpClient.getParams();

		// keys and values are read in parallel up to getSize(), so both arrays must hold at least
		// that many entries; pairs with a null value are left out of either request form.
		String[] keys = request.getKeys();
		String[] values = request.getValues();

		HttpResponse response;

		if (request.getVersion() == 2) {

			StringBuffer sb = new StringBuffer();

			sb.append(url);

			if (request != null) {
				sb.append("/?");

				for (int i = 0; i < request.getSize(); i++) {

					if (values[i] != null) {
						sb.append(keys[i]);
						sb.append('=');
						sb.append(URLEncoder.encode(values[i], "utf-8"));
						sb.append('&');
					}
				}

				// Drops the trailing ampersand: keys a and b with values "x y" and null give
				// url/?a=x+y. With no non-null value it drops the question mark instead, leaving
				// url/.
				sb.deleteCharAt(sb.length() - 1);

			}

			HttpGet httpGet = new HttpGet(sb.toString());

			httpGet.setHeader(userAgentHeader, userAgent);

			response = httpClient.execute(httpGet);
			
			

		} else {

			HttpPost httpPost = new HttpPost(url);

			httpPost.setHeader(userAgentHeader, userAgent);
			if (request != null) {
			
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				for (int i = 0; i < request.getSize(); i++) {

					if (values[i] != null) {
						params.add(new BasicNameValuePair(keys[i], values[i]));
					}
				}

				
				
				httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

				
				
			}
			
			
			
			response = httpClient.execute(httpPost);

		}
		int respCode = response.getStatusLine().getStatusCode();
		
		
		String responseString = null;

		if (respCode == HttpStatus.SC_OK) {
			responseString = EntityUtils.toString(response.getEntity());

			

		} else {

			Log.v(logTag, "statusCode = " + respCode);
		}

		httpClient.getConnectionManager().shutdown();
		return responseString;

	}
}
