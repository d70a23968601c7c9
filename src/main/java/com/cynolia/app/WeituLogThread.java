/*
 * Reports a small-image share to the server, then checks on the device whether WeChat is
 * installed. A form POST with the user id and activity.pid is sent with short timeouts. Only a 200
 * reply whose body is exactly suc goes on to the package scan. Every outcome ends in exactly one
 * runnable posted to the activity's handler: share to WeChat, not installed, refused, or failed.
 */
package com.cynolia.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 记录微图分享并检测是否安装微信的线程
 */
class WeituLogThread extends Thread
{
	final DownloadShareActivity activity;
	private final String goodsId;
	/**
	 * goodsId and images are not sent in the request; they are only passed on to
	 * ShareWeixinRunnable.
	 */
	private final String[] images;
	
	WeituLogThread(DownloadShareActivity activity, String goodsId, String[] images)
	{
		this.activity = activity;
		this.goodsId = goodsId;
		this.images = images;
	}
	
	@Override
	public void run()
	{
		super.run();
		
		//客户端
		HttpClient httpClient = new DefaultHttpClient();
		//请求
		HttpPost httpPost = new HttpPost("http://m.shop.example/product/weitu_log");
		// The timeouts are in milliseconds: 2 s to connect and 5 s waiting for data, so an
		// unreachable server fails quickly into the catch block.
		final HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		httpPost.setParams(httpParameters);
		//设置请求头
		httpPost.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		//参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//添加参数
		params.add(new BasicNameValuePair("uid", AppConfig.userId));
		// The server receives activity.pid here, not this thread's goodsId.
		params.add(new BasicNameValuePair("pid", activity.pid));
		try
		{
			//设置请求参数
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			//执行请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			//处理成功
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				//返回内容
				String value = EntityUtils.toString(httpResponse.getEntity());
				// Any body other than exactly suc, including one with surrounding whitespace, is
				// treated as refused.
				if (value.equals("suc"))
				{
					//是否安装了微信
					boolean isInstalledWechat = false;
					//包管理器
					PackageManager packageManager = activity.getPackageManager();
					List<String> packageNames = new ArrayList<String>();
					//设备安装的应用列表
					List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
					if (packageInfos != null)
					{
						for (int i = 0; i < packageInfos.size(); i++)
						{
							String packageName = packageInfos.get(i).packageName;
							//检测是否安装了微信
							if (packageName.endsWith("com.tencent.mm"))
							{
								isInstalledWechat = true;
							}
						}
					}//if(packageInfos)
					//安装了微信
					if (isInstalledWechat)
					{
						activity.handler.post(new ShareWeixinRunnable(this, goodsId, images));
					}else
					{
						activity.handler.post(new WechatNotInstalledRunnable(this));
					}
				}//if("suc")
				else
				{
					activity.handler.post(new WeituLogRefusedExit(this));
				}
			}//if(HttpStatus.SC_OK)
			else
			{
				// A non-200 status is turned into an exception so it takes the same failed-exit
				// path as network errors.
				throw new Exception("收藏数据加载失败");
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
			activity.handler.post(new WeituLogFailedExit(this));
		}finally
		{
			// The connection manager is shut down on every path, after the result runnable has
			// been posted.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
