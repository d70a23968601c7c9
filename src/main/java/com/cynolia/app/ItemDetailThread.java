/*
 * Fetches one goods item on a background thread and fills the shared state of CommodityActivity.
 * Goods fields go to goodsBundle, stock options to skuItems, colorItems and sizeItems, and shop
 * data to storeBundle and storeId. The request is a form POST with the goods id and current user
 * id, and the JSON reply is parsed in place. Messages with arg1 10, 11 and 12 are then sent so
 * CommodityHandler draws text, images and the shop picture on the UI thread. A non-200 status or
 * any thrown exception ends in activity.sendInfo with a connection-error text instead.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.os.Message;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import com.cynolia.app.download.LoadTimer;

/**
 * 加载商品信息的线程
 *
 */
class ItemDetailThread extends Thread
{
	/**
	 * This activity's bundles and lists are written by this thread, its handler receives the
	 * results, and ShowProgressRunnable reads it through this field.
	 */
	final CommodityActivity activity;
	private final String goodsId;

	/**
	 * 构造方法
	 * @param goodsId 商品号
	 */
	ItemDetailThread(CommodityActivity activity, String goodsId)
	{
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void run()
	{
		super.run();
		// The loading layout is shown through a posted runnable because views may only be changed
		// on the UI thread. CommodityHandler hides it again on code 0 or 11.
		activity.handler.post(new ShowProgressRunnable(this));
		//记录访问网络的时间
		LoadTimer timer = new LoadTimer(activity.tag);
		//客户端
		HttpClient httpClient = new DefaultHttpClient();
		//请求
		HttpPost httpPost = new HttpPost("http://m.shop.example/product/item");
		//请求头
		httpPost.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		//POST的参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		//添加参数
		params.add(new BasicNameValuePair("id", goodsId));
		params.add(new BasicNameValuePair("uid", AppConfig.userId));
		// All parsing runs inside this try. A missing JSON key makes getString or getJSONObject
		// throw, which lands in the catch and is reported as a connection error, leaving the
		// bundles and lists partly filled.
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
				String value = EntityUtils.toString(httpResponse.getEntity());
				//JSON串
				JSONObject object = new JSONObject(value);
				//商品属性
				JSONObject object2 = null;
				//如果存在商品属性
				if (object.has("pro"))
				{
					// Image URLs are copied into a plain String[] so they can be stored in a
					// Bundle and sent on to the handler.
					object2 = object.getJSONObject("pro");
					//获取图片地址(包括大图)
					JSONArray array = object2.getJSONArray("img");
					String[] images = new String[array.length()];
					for (int i = 0; i < array.length(); i++)
					{
						images[i] = array.getString(i);
					}
					// These keys are the app's own names for the server fields; for example
					// tb_link is stored as taobao_link and has_weitu as small_image.
					// CommodityClickListener and CommodityHandler read the values by these names.
					activity.goodsBundle.putStringArray("images", images); //存储图片地址字符数组
					activity.goodsBundle.putString("title", object2.getString("title")); //商品标题
					activity.goodsBundle.putString("price_old", object2.getString("oprice")); //商品原价（XX-XX）
					activity.goodsBundle.putString("price", object2.getString("price")); //商品现价（XX-XX）
					activity.goodsBundle.putString("goods_id", object2.getString("code")); //商品编号
					activity.goodsBundle.putString("taobao_link", object2.getString("tb_link")); //淘宝链接
					activity.goodsBundle.putString("see_time", object2.getString("view")); //浏览时间
					activity.goodsBundle.putString("putawat_time", object2.getString("created")); //添加时间
					activity.goodsBundle.putString("taobao_upload", object2.getString("tb_upload")); //淘宝一键上传链接
					activity.goodsBundle.putString("alibaba_upload", object2.getString("ali_upload")); //阿里巴巴一键上传链接
					activity.goodsBundle.putString("small_image", object2.getString("has_weitu")); //是否有微图
					activity.goodsBundle.putString("is_collect", object2.getString("is_collect")); //是否已收藏
					activity.goodsBundle.putString("state", object2.getString("state")); //状态
				}
				// The three lists are cleared before refilling so a reload does not append
				// duplicates. They are cleared even when skus is empty, and then stay empty.
				activity.skuItems.clear();
				activity.colorItems.clear();
				activity.sizeItems.clear();
				//库存信息不为空
				if (!object.getString("skus").equals("[]"))
				{
					//库存信息列表
					JSONArray array = object.getJSONObject("skus").getJSONArray("skus");
					// Reaching here means skus was not the exact text [], so it must be an object
					// holding skus, color and size arrays. Each SKU row becomes a string map with
					// price_old, price, id and quantity, in server order.
					for (int i = 0; i < array.length(); i++)
					{
						//列表项
						Map<String, String> map = new HashMap<String, String>();
						object2 = array.getJSONObject(i);
						map.put("price_old", object2.getString("oprice")); //库存原价
						map.put("price", object2.getString("price")); //库存现价
						map.put("id", object2.getString("id")); //库存编号
						map.put("quantity", object2.getString("quantity")); //商品数量
						activity.skuItems.add(map);
					}
					//颜色信息列表
					array = object.getJSONObject("skus").getJSONArray("color");
					// Colour and size entries keep only their id and name.
					for (int i = 0; i < array.length(); i++)
					{
						//列表项
						Map<String, String> map = new HashMap<String, String>();
						object2 = array.getJSONObject(i);
						map.put("id", object2.getString("id")); //颜色编号
						map.put("name", object2.getString("name")); //颜色名称
						activity.colorItems.add(map);
					}
					//大小列表
					array = object.getJSONObject("skus").getJSONArray("size");
					for (int i = 0; i < array.length(); i++)
					{
						//列表项
						Map<String, String> map = new HashMap<String, String>();
						object2 = array.getJSONObject(i);
						map.put("id", object2.getString("id")); //大小编号
						map.put("name", object2.getString("name")); //大小名称
						activity.sizeItems.add(map);
					}
				}
				//如果存在店铺信息
				if (object.has("shop"))
				{
					// The shop block is optional. Without it, storeBundle and storeId keep
					// whatever they held before.
					object2 = object.getJSONObject("shop");
					activity.storeBundle.putString("image", object2.getString("pic")); //商家设置的头像
					activity.storeBundle.putString("name", object2.getString("name")); //商家名
					activity.storeBundle.putString("address", object2.getString("address")); //商家地址
					activity.storeBundle.putString("agent_send", object2.getString("daifa"));
					activity.storeBundle.putString("refund", object2.getString("tuixian"));
					activity.storeBundle.putString("really_photo", object2.getString("shipai"));
					activity.storeBundle.putString("appeal", object2.getString("shensu"));
					activity.storeBundle.putString("data_package", object2.getString("shujubao"));
					activity.storeBundle.putString("wangwang", object2.getString("ww"));
					activity.storeBundle.putString("qq", object2.getString("qq"));
					// weixin is the only optional shop field: a missing key yields the text 无
					// instead of an exception.
					activity.storeBundle.putString("wechat", object2.optString("weixin", "无"));
					activity.storeBundle.putString("phone", object2.getString("phone"));
					// storeId is the value StoreClickListener passes to StoreActivity.
					activity.storeId = object2.getString("id");
				}
				//显示商品信息
				Message message = activity.handler.obtainMessage();
				// Messages 10, 11 and 12 go through the same handler in this order, so the text is
				// filled before the banner and shop picture are shown.
				message.arg1 = 10;
				message.sendToTarget();
				//显示商品图片
				message = activity.handler.obtainMessage();
				message.arg1 = 11;
				Bundle bundle = new Bundle();
				// The images array is read back from goodsBundle. If the reply had no pro block,
				// it is whatever was stored earlier, or null on a first load.
				bundle.putStringArray("images", activity.goodsBundle.getStringArray("images"));
				message.setData(bundle);
				message.sendToTarget();
				// CommodityHandler's code 12 reads element 0 of an array, so the single shop
				// picture URL is wrapped in a one-element array.
				String[] storeImages = new String[1];
				storeImages[0] = activity.storeBundle.getString("image");
				//显示店铺头像
				message = activity.handler.obtainMessage();
				message.arg1 = 12;
				bundle = new Bundle();
				bundle.putStringArray("images", storeImages);
				message.setData(bundle);
				message.sendToTarget();
			}else
			{
				// A non-200 status is reported with the same text as an exception; the timer is
				// only stopped and logged on a 200 reply.
				activity.sendInfo("连接服务器出错");
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
			activity.sendInfo("连接服务器出错");
		}
	}
}
