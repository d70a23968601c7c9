/*
 * A background thread that runs one product search and hands the results to the SearchActivity's
 * handler. It reads the filters in activity.dataSource, posts them as a UTF-8 form and parses the
 * JSON reply. It then posts runnables that show progress, set the page count, replace the result
 * grid and, at the end, hide progress. UI work is only ever posted, so run is meant to execute off
 * the UI thread while the handler belongs to it.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.util.Log;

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
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.cynolia.app.download.AppUtils;

class SearchDataThread extends Thread {

	final SearchActivity activity;

	SearchDataThread(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// Progress is shown before any network work. The finally block posts the matching hide, so
		// progress is removed on every path through the try, including errors and the early
		// return.
		activity.handler.post(new ShowSearchProgressRunnable(this));

		HttpParams params = new BasicHttpParams();
		params.setParameter("charset", "UTF-8");
		HttpClient client = new DefaultHttpClient(params);
		HttpPost post = new HttpPost("http://m.shop.example/product/index");
		post.setHeader(
				"User-Agent",
				"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		// Only non-null filters are sent, and a null getter omits its parameter entirely. For
		// example, a search with just keywords and page "1" posts two fields.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (activity.dataSource.getCategoryId() != null) {
			nvps.add(new BasicNameValuePair("cid",
					activity.dataSource.getCategoryId()));
		}
		if (activity.dataSource.getProductId() != null) {
			nvps.add(new BasicNameValuePair("pid", activity.dataSource
					.getProductId()));
		}
		if (activity.dataSource.getBrandId() != null) {
			nvps.add(new BasicNameValuePair("bid", activity.dataSource
					.getBrandId()));
		}
		if (activity.dataSource.getMinPrice() != null) {
			nvps.add(new BasicNameValuePair("min_price", activity.dataSource
					.getMinPrice()));
		}
		if (activity.dataSource.getMaxPrice() != null) {
			nvps.add(new BasicNameValuePair("max_price", activity.dataSource
					.getMaxPrice()));
		}
		if (activity.dataSource.getPage() != null) {
			nvps.add(new BasicNameValuePair("page", activity.dataSource
					.getPage()));
		}
		if (activity.dataSource.getSortPrice() != null) {
			nvps.add(new BasicNameValuePair("price", activity.dataSource
					.getSortPrice()));
		}
		if (activity.dataSource.getHot() != null) {
			nvps.add(new BasicNameValuePair("hot", activity.dataSource.getHot()));
		}
		if (activity.dataSource.getListTime() != null) {
			nvps.add(new BasicNameValuePair("listtime", activity.dataSource
					.getListTime()));
		}
		if (activity.dataSource.getShipAi() != null) {
			nvps.add(new BasicNameValuePair("shipai", activity.dataSource
					.getShipAi()));
		}
		if (activity.dataSource.getRefund() != null) {
			nvps.add(new BasicNameValuePair("refund", activity.dataSource
					.getRefund()));
		}
		if (activity.dataSource.getFree() != null) {
			nvps.add(new BasicNameValuePair("free",
					activity.dataSource.getFree()));
		}
		if (activity.dataSource.getKeywords() != null) {
			String keyword = activity.dataSource.getKeywords();
			nvps.add(new BasicNameValuePair("keywords", keyword));
		}
		try {
			// Encoding the form as UTF-8 keeps non-ASCII keywords intact in the request body.
			post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));

			HttpResponse response = client.execute(post);
			// Only status 200 is parsed. Any other status is logged and turned into an exception,
			// so it reaches the same toast as network and JSON failures.
			if (response.getStatusLine().getStatusCode() == 200) {
				String json = EntityUtils.toString(response.getEntity());
				JSONObject data = new JSONObject(json);
				// A non-null result from checkErrorState is shown as a toast and the thread stops.
				// The finally block still hides progress and shuts down the client.
				String err = AppUtils.checkErrorState(json);

				if (err != null) {
					activity.showToast(err);
					return;
				}
				// allpage is read as a string and posted, together with the current page, to the
				// page selector. If the key is missing, getString throws and control lands in the
				// catch.
				String page = data.getString("allpage");
				activity.handler.post(new SetPageCountRunnable(this, page));
				JSONArray dataArray = data.getJSONArray("data");

				// A new list holds only this page's items; the UI thread swaps it in.
				ArrayList results = new ArrayList();
				// Each JSON item becomes a Bundle, with the id stored under both id and extra. A
				// missing key throws JSONException, which drops the whole page into the error
				// toast rather than skipping that item.
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject obj = dataArray.getJSONObject(i);
					Bundle item = new Bundle();

					item.putString("title", obj.getString("title")); // 设置商品名称
					item.putString("image", obj.getString("picture")); // 设置商品图片
					item.putString("id", obj.getString("id"));
					item.putString("extra", obj.getString("id")); // 设置商品ID
					item.putString("merchant", obj.getString("shop_name")); // 设置商品所属商家
					item.putString("price", obj.getString("price")); // 设置商品售价
					item.putString("is_tui", obj.getString("is_tui"));
					item.putString("has_weitu", obj.getString("has_weitu"));
					results.add(item);
				}
				activity.handler.post(new SetSearchAdapterRunnable(this, results));

			} else {
				Log.v(activity.tag, "httpget err");
				throw new Exception("商品数据加载失败");
			}

		} catch (Exception e) {
			// showToast only posts to the handler, so it can be called from this worker thread.
			activity.showToast("商品数据加载失败");
			e.printStackTrace();
		} finally {
			activity.handler.post(new HideSearchProgressRunnable(this));
			// A new client is built on each run, and shutting down its connection manager releases
			// its connections when the search ends.
			client.getConnectionManager().shutdown();

		}

	}

}
