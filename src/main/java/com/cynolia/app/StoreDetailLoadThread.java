/*
 * Loads one store's details on a background thread: it builds an id request through
 * RequestFactory, sends it with HttpClientHelper, and parses the JSON reply into a Bundle of store
 * fields plus a goods list. The category tree is written straight into activity.categories, while
 * everything else travels in a message with arg1 21 that StoreHandler turns into the store view
 * and the category adapter. The loading view is hidden by a posted runnable as soon as the request
 * finishes, before parsing begins.
 */
package com.cynolia.app;

import android.os.Bundle;
import android.os.Message;

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;
import com.cynolia.app.d.a.IdRequest;
import com.cynolia.app.d.a.RequestFactory;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreDetailLoadThread extends Thread {

	final StoreActivity activity;
	private final String storeId;
	
	StoreDetailLoadThread(StoreActivity activity, String storeId) {
		super();
		this.activity = activity;
		this.storeId = storeId;
	}

	@Override
	public void run() {
		super.run();

		HttpClientHelper httpClientHelper = new HttpClientHelper();

		// The factory result is cast to IdRequest, so the cast throws if create(2) returns any
		// other type.
		IdRequest request = (IdRequest) RequestFactory.create(2);
		request.setId(storeId);

		// Stays null if the request throws, and is still passed on to checkErrorState below.
		String result = null;

		try {
			result = httpClientHelper.sendRequest(request);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Posted in finally so the loading view is hidden whether the request succeeded or
			// threw.
			activity.handler.post(new StoreDetailHideLoading(this));
		}

		String error = AppUtils.checkErrorState(result);

		if (error != null) {
			activity.showToast(error);
		} else {
			try {
				// A malformed body or any missing key throws JSONException, which shows a toast
				// and sends no message.
				JSONObject object = new JSONObject(result);

				Bundle infoBundle = new Bundle();
				infoBundle.putString("image", object.getString("pic"));
				infoBundle.putString("name", object.getString("name"));
				infoBundle.putString("agent_send", object.getString("daifa"));
				infoBundle.putString("refund", object.getString("tuixian"));
				infoBundle.putString("really_photo", object.getString("shipai"));
				infoBundle.putString("appeal", object.getString("shensu"));
				infoBundle.putString("data_package", object.getString("shujubao"));
				infoBundle.putString("address", object.getString("address"));
				infoBundle.putString("wangwang", object.getString("ww"));
				infoBundle.putString("qq", object.getString("qq"));
				infoBundle.putString("phone", object.getString("phone"));
				infoBundle.putString("wechat", object.getString("weixin"));
				infoBundle.putString("new_count", object.getString("new"));
				infoBundle.putString("total_count", object.getString("all"));
				infoBundle.putString("is_collect", object.getString("is_collect"));
				infoBundle.putString("is_attention", object.getString("is_attention"));

				JSONArray goodsByType = object.getJSONArray("cat");

				// Cleared before refilling so a reload does not append duplicates; StoreHandler
				// builds the category adapter from this list when message 21 arrives.
				activity.categories.clear();

				for (int i = 0; i < goodsByType.length(); i++) {

					Bundle bundle = new Bundle();
					JSONObject obj = goodsByType.getJSONObject(i);
					bundle.putString("name", obj.getString("name"));
					bundle.putString("content", obj.getString("content"));

					// optJSONArray returns null when child is absent, so a category without
					// subcategories simply has no child entry rather than failing.
					JSONArray child = obj.optJSONArray("child");

					if (child != null) {

						ArrayList<Bundle> childs = new ArrayList<>();
						for (int j = 0; j < child.length(); j++) {
							JSONObject obj2 = child.getJSONObject(j);
							Bundle bundle2 = new Bundle();
							bundle2.putString("name", obj2.getString("name"));
							bundle2.putString("content", obj2.getString("content"));
							// count is required on subcategories but is not read for top-level
							// categories.
							bundle2.putString("count", obj2.getString("count"));
							childs.add(bundle2);
						}

						bundle.putParcelableArrayList("child", childs);
					}

					activity.categories.add(bundle);
				}

				JSONArray goodsByDate = object.getJSONArray("data");

				ArrayList<Bundle> goodsInfos = new ArrayList<>();

				for (int i = 0; i < goodsByDate.length(); i++) {

					Bundle goodsInfo = new Bundle();
					JSONObject obj = goodsByDate.getJSONObject(i);
					goodsInfo.putString("title", obj.getString("title"));
					goodsInfo.putString("image", obj.getString("pic"));
					goodsInfo.putString("price", obj.getString("price"));
					goodsInfo.putString("extra", obj.getString("id"));
					goodsInfo.putString("is_tui", obj.getString("is_tui"));
					goodsInfo.putString("has_weitu", obj.getString("has_weitu"));

					goodsInfos.add(goodsInfo);
				}

				// The goods list rides inside the same Bundle under list, so one message carries
				// both the store info and its goods.
				infoBundle.putParcelableArrayList("list", goodsInfos);

				Message msg = activity.handler.obtainMessage();
				// StoreHandler matches arg1 21 and reads the store fields back from getData.
				msg.arg1 = 21;
				msg.setData(infoBundle);
				msg.sendToTarget();
			} catch (JSONException e) {
				activity.showToast("店铺数据加载失败");
				e.printStackTrace();
			}
		}
	}
}
