/*
 * Loads the small-image posts for one goods id on a background thread and stores them in
 * CommodityActivity. The POST reply is first screened by AppUtils.checkErrorState. A clean reply
 * is parsed as an array whose entries become Bundles in activity.smallImageItems, and faceUrls
 * holds each poster's face URL at the same index. Handler code 13 then binds the list. The finally
 * block always posts HideProgressRunnable and shuts the client down.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.os.Message;

import java.net.HttpURLConnection;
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

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.LoadTimer;

/**
 * 加载微图的线程
 */
class WeituThread extends Thread
{
	final CommodityActivity activity;
	private final String goodsId;
	
	WeituThread(CommodityActivity activity, String goodsId)
	{
		this.activity = activity;
		this.goodsId = goodsId;
	}
	
	@Override
	public void run()
	{
		super.run();
		//记录访问网络的时间
		LoadTimer timer = new LoadTimer(activity.tag);
		//客户端
		HttpClient httpClient = new DefaultHttpClient();
		//请求
		HttpPost httpPost = new HttpPost("http://m.shop.example/product/weitu");
		//请求头
		httpPost.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		//POST参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//添加参数
		params.add(new BasicNameValuePair("id", goodsId));
		// Inside this try, a non-200 status sends no message at all, so only the finally block
		// runs. Exceptions, including JSON errors, are reported as a connection error.
		try
		{
			//设置POST参数
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			//执行POST请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			//结果200表示请求正常处理
			if (httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK)
			{
				//记录加载时间
				timer.stopAndLog();
				//JSON字符串
				String json = EntityUtils.toString(httpResponse.getEntity());
				//检测是否出错
				String errorMessage = AppUtils.checkErrorState(json);
				// A null result from checkErrorState means no error. Otherwise its text is shown
				// through sendInfo and the stored list is left untouched.
				if (errorMessage == null)
				{
					JSONArray array = new JSONArray(json);
					// faceUrls is replaced and smallImageItems cleared before parsing, so a JSON
					// error midway leaves both partly filled.
					activity.faceUrls = new String[array.length()];
					activity.smallImageItems.clear();
					
					for (int i = 0; i < array.length(); i++)
					{
						Bundle bundle = new Bundle();
						JSONObject entry = array.getJSONObject(i);
						activity.faceUrls[i] = entry.getString("face");
						bundle.putString("head", entry.getString("face"));  //头像
						bundle.putString("name", entry.getString("name")); //名字
						bundle.putString("time", entry.getString("date")); //发布时间
						bundle.putString("weitu_id", entry.getString("weitu_id"));
						//微图列表
						JSONArray weituArray = entry.getJSONArray("weitu");
						// Only each post's thumb field is kept. A post whose weitu array has 3
						// entries yields a 3-element thumbs array in server order.
						String[] thumbs = new String[weituArray.length()];
						for (int j = 0; j < weituArray.length(); j++)
						{
							JSONObject weitu = weituArray.getJSONObject(j);
							thumbs[j] = weitu.getString("thumb");
						}
						bundle.putStringArray("thumb", thumbs); //缩略图
						activity.smallImageItems.add(bundle);
					}//for
					
					//显示微图列表
					Message message = activity.handler.obtainMessage();
					message.arg1 = 13;
					message.sendToTarget();
				}
				else
				{
					activity.sendInfo(errorMessage);
				}
			}//if(http)
		}catch (Exception ex)
		{
			ex.printStackTrace();
			activity.sendInfo("连接服务器出错");
		}finally
		{
			//关闭进度条对话框
			activity.handler.post(new HideProgressRunnable(this));
			httpClient.getConnectionManager().shutdown();
		}
	}
}
