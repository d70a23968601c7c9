/*
 * Loads a down-shelf goods page on a background thread with the activity's shared
 * downShelfRequest, copying each record's fields into a Bundle through JsonBundle. It then posts a
 * StoreRecordUpdate that sets the page count and shows a PutawayGoodsAdapter in the goods grid.
 * The loading view is shown before the request and hidden in finally.
 */
package com.cynolia.app;

import android.os.Bundle;

import com.cynolia.app.adapter.PutawayGoodsAdapter;
import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;
import com.cynolia.app.download.JsonBundle;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreRecordLoadThread extends Thread {

	final StoreActivity activity;
	
	StoreRecordLoadThread(StoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.showLoading();

		HttpClientHelper httpClientHelper = new HttpClientHelper();

		String result = null;

		try {
			result = httpClientHelper.sendRequest(activity.downShelfRequest);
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
				JSONArray jsonArray = object.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject obj = jsonArray.getJSONObject(i);
					Bundle bundle = new Bundle();
					JsonBundle jsonBundle = new JsonBundle(bundle, obj);

					jsonBundle.putStringFromJson("id");
					jsonBundle.putStringFromJson("title");
					jsonBundle.putStringFromJson("price");
					jsonBundle.putStringFromJson("down_time");
					jsonBundle.putStringFromJson("picture");
					jsonBundle.putStringFromJson("state");
					jsonBundle.putStringFromJson("link");
					// id is stored again under extra, the key the other goods lists also use for
					// the item id.
					bundle.putString("extra", obj.getString("id"));
					bundle.putString("type", "haha");

					goodsInfos.add(bundle);
				}

				// The adapter is built here, off the UI thread, and is only attached to the grid
				// by the posted runnable.
				PutawayGoodsAdapter adapter = new PutawayGoodsAdapter(goodsInfos, activity);

				String allpage = object.getString("allpage");

				// 更新页码
				activity.handler.post(new StoreRecordUpdate(this, allpage, adapter));

			} catch (JSONException e) {
				// A parse failure here only logs; no toast and no update are posted, so the grid
				// keeps its previous contents.
				e.printStackTrace();
			}
		}
	}
}
