/*
 * Posts a weitu id as a form field to the info service on a background thread. It reads the image
 * URL array "img" and the goods id "pro_id" from the JSON reply and hands the URLs to the
 * activity's downloadUrls. A status other than 200 ends the activity through
 * ServerErrorFinishRunnable. Any exception, including a missing JSON key, ends it through
 * ConnectErrorFinishRunnable; both are posted to the activity's handler.
 */
package com.cynolia.app;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按微图号查询商品号和图片地址，再下载图片的线程
 */
class WeituInfoThread extends Thread
{
	final DownloadShareActivity activity;
	private final String weituId;
	
	WeituInfoThread(DownloadShareActivity activity, String weituId)
	{
		this.activity = activity;
		this.weituId = weituId;
	}
	
	@Override
	public void run()
	{
		super.run();
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("http://m.shop.example/weitu/info");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", weituId));
		try
		{
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Only exactly 200 is parsed; 304 or 500, for example, both go to
			// ServerErrorFinishRunnable.
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				JSONObject object = new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
				JSONArray array = object.getJSONArray("img");
				// The array is sized from the reply, so an empty "img" list passes zero URLs on.
				String[] urls = new String[array.length()];
				for (int i = 0; i < array.length(); i++)
				{
					urls[i] = array.getString(i);
				}
				//商品号：分享记录的pid，也是下载完成后传给分享的商品号
				activity.pid = object.getString("pro_id");
				// pid and shareGoodsId are both set before downloadUrls is called.
				activity.shareGoodsId = activity.pid;
				activity.downloadUrls(urls);
			}else
			{
				activity.handler.post(new ServerErrorFinishRunnable(this));
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
			// Network errors and JSON errors both end here.
			activity.handler.post(new ConnectErrorFinishRunnable(this));
		}
	}
}
