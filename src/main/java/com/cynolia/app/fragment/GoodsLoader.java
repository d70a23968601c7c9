/*
 * Runs on a background thread to load one page of goods for the owning fragment's current
 * productRequest. It shows the loading layout, sends the request and hides the layout again. It
 * then checks the reply for an error message, posts the total page count and builds one Bundle per
 * item. Finally it stores the list in goodsData and posts ShowGoodsList to show it.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsLoader extends Thread {
	final ShopingFragment owner;

	GoodsLoader(ShopingFragment shoppingfragment) {
		owner = shoppingfragment;
	}

	public void run() {
		owner.handler.post(new ShowGoodsLoading(this));
		HttpClientHelper httpClientHelper = new HttpClientHelper();
		String jsonResult;
		String errorMsg;
		jsonResult = null;
		try {
			// If this throws, jsonResult is still null when the error check below runs.
			jsonResult = httpClientHelper.sendRequest(owner.productRequest);
		} catch (Exception e) {
			owner.showToast("加载出错，请稍后再试");
			e.printStackTrace();
		} finally {
			// The layout is hidden whether the request succeeded or failed.
			owner.handler.post(new HideGoodsLoading(this));
		}
		errorMsg = AppUtils.checkErrorState(jsonResult);
		if (errorMsg != null) {
			owner.showToast(errorMsg);
		} else {
			System.out.println(jsonResult);
			try {
				JSONObject jsonObject = new JSONObject(jsonResult);
				String allPage = jsonObject.getString("allpage");
				// The page count is posted before the items are parsed, so it shows even if an
				// item later fails.
				owner.handler.post(new ShowPageCount(this, allPage));
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// Filled into a new list that replaces the goods only once every item was read, so a
				// response missing a key keeps the previous goods.
				ArrayList list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					Bundle bundle = new Bundle();
					bundle.putString("title", item.getString("title"));
					bundle.putString("image", item.getString("picture"));
					bundle.putString("id", item.getString("id"));
					// The item id is stored twice, under "id" and under "extra".
					bundle.putString("extra", item.getString("id"));
					bundle.putString("merchant",
							item.getString("shop_name"));
					bundle.putString("price", item.getString("price"));
					bundle.putString("is_tui", item.getString("is_tui"));
					bundle.putString("has_weitu",
							item.getString("has_weitu"));
					list.add(bundle);
				}
				// goodsData is set before ShowGoodsList is posted, so the UI thread reads the new
				// list.
				owner.goodsData = list;
				owner.handler.post(new ShowGoodsList(this));
			} catch (JSONException jsonexception) {
				owner.showToast("加载出错，请稍后再试");
				jsonexception.printStackTrace();
			}
		}
	}
}
