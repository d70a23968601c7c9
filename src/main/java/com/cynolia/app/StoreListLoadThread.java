/*
 * Fetches one page of a store's goods on a background thread using the activity's shared
 * goodsRequest, parses the data array into Bundles, and posts a StoreListUpdate that sets the page
 * count and rebinds the grid. The loading view is shown before the request and hidden in finally.
 */
package com.cynolia.app;

import android.os.Bundle;

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreListLoadThread extends Thread {

	final StoreActivity activity;
	private final String urlPath;
	
	StoreListLoadThread(StoreActivity activity, String urlPath) {
		super();
		this.activity = activity;
		this.urlPath = urlPath;
	}

	@Override
	public void run() {

		activity.showLoading();

		HttpClientHelper httpClientHelper = new HttpClientHelper();

		// A null path keeps the filter set by the previous call, which is how
		// StorePageSelectListener changes only the page.
		if (urlPath != null) {
			activity.goodsRequest.setUrlPath(urlPath);
		}

		// Remains null if the request throws.
		String result = null;

		try {
			result = httpClientHelper.sendRequest(activity.goodsRequest);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			activity.hideLoading();
		}

		System.out.println(result);

		String error = AppUtils.checkErrorState(result);

		if (error != null) {
			activity.showToast(error);
		} else {
			try {
				ArrayList<Bundle> goodsInfos = new ArrayList<>();

				JSONObject object = new JSONObject(result);
				JSONArray goodsList = object.getJSONArray("data");

				// A single entry missing any of these keys aborts the whole page through
				// JSONException.
				for (int i = 0; i < goodsList.length(); i++) {

					Bundle goodsInfo = new Bundle();
					JSONObject obj = goodsList.getJSONObject(i);
					goodsInfo.putString("title", obj.getString("title"));
					goodsInfo.putString("image", obj.getString("pic"));
					goodsInfo.putString("price", obj.getString("price"));
					goodsInfo.putString("extra", obj.getString("id"));
					goodsInfo.putString("is_tui", obj.getString("is_tui"));
					goodsInfo.putString("has_weitu", obj.getString("has_weitu"));

					goodsInfos.add(goodsInfo);
				}

				// Read after the loop, so a missing allpage also discards the goods already
				// parsed.
				String allpage = object.getString("allpage");

				// 更新页码
				activity.handler.post(new StoreListUpdate(this, allpage, goodsInfos));

			} catch (JSONException e) {
				activity.showToast("商品数据加载失败");
				e.printStackTrace();
			}
		}
	}
}
