/*
 * A worker thread that fetches a page of goods for SmallImageGoodsActivity using
 * activity.goodsRequest and turns the JSON reply into Bundles. It then posts a runnable that
 * installs a ProductAdapter and the page info. Loading is shown before the request and hidden as
 * soon as the request finishes, before parsing starts. Error text from AppUtils.checkErrorState
 * becomes a toast instead of a list.
 */
package com.cynolia.app;

import android.os.Bundle;

import com.cynolia.app.adapter.ProductAdapter;
import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SmallImageGoodsLoadThread extends Thread {

	final SmallImageGoodsActivity activity;

	SmallImageGoodsLoadThread(SmallImageGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showLoading();

		String json = null;
		HttpClientHelper helper = new HttpClientHelper();
		try {
			json = helper.sendRequest(activity.goodsRequest);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally hides loading whether the request succeeded or threw, so parsing below
			// runs after the hide has been posted.
			activity.hideLoading();
		}
		String err = AppUtils.checkErrorState(json);
		if (err != null) {
			activity.showToast(err);
		} else {
			ProductAdapter adapter = null;
			try {
				ArrayList<Bundle> items = new ArrayList<Bundle>();
				JSONObject data = new JSONObject(json);
				JSONArray dataArray = data.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					Bundle item = new Bundle();

					JSONObject obj = dataArray.getJSONObject(i);
					item.putString("face", obj.getString("face"));
					item.putString("name", obj.getString("name"));
					item.putString("date", obj.getString("date"));
					item.putString("pro_id", obj.getString("pro_id"));
					item.putString("weitu_id", obj.getString("weitu_id"));
					item.putString("price", obj.getString("price"));
					item.putString("is_tui", obj.getString("is_tui"));
					// weitu is an array of objects from which only each thumb field is kept; two
					// entries yield a two-element thumb array.
					JSONArray images = obj.getJSONArray("weitu");
					String[] thumbs = new String[images.length()];
					for (int j = 0; j < images.length(); j++) {
						thumbs[j] = images.getJSONObject(j).getString("thumb");
					}
					item.putStringArray("thumb", thumbs);
					items.add(item);

				}
				adapter = new ProductAdapter(items, activity);
				String page = data.getString("allpage");
				activity.handler.post(new SetAdapterAndPageRunnable(this, page,
						adapter));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
