/*
 * Runs on a background thread and fetches one shop's floors and the stores on each floor, then
 * hands the result to the owning fragment. It posts the form field bid, parses the JSON fields
 * floor and data into a list of maps, and stores a MarketAdapter on the owner. It then sends arg1
 * 5 and after that arg1 4 to the owner's handler. On any failure it hides the loading layout and
 * shows a toast.
 */
package com.cynolia.app.fragment;

import android.os.Message;

import com.cynolia.app.adapter.MarketAdapter;

import java.util.ArrayList;
import java.util.HashMap;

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

class FloorLoader extends Thread {
	final ShopingFragment owner;
	private final int shopId;

	FloorLoader(ShopingFragment owner, int i) {
		this.owner = owner;
		shopId = i;
	}

	public void run() {
		super.run();
		// run executes off the main thread, so the loading layout is shown by posting to the UI
		// handler.
		owner.handler.post(new ShowFloorLoading(this));
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(
				"http://m.market.example/market/data");
		httpPost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		// The shop id is sent as decimal text, for example 12 becomes "12".
		postParameters.add(new BasicNameValuePair("bid", (new StringBuilder()).append(shopId).toString()));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
			HttpResponse response = httpClient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				// Throwing here sends control to the catch, which posts the hide again and shows
				// the failure toast.
				owner.handler.post(new HideFloorLoading(this));
				throw new Exception("楼层，商店数据加载失败");
			}
			String jsonResult = EntityUtils.toString(response.getEntity());
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray floors = jsonObject.getJSONArray("floor");
			// These arrays run in parallel, so index k holds the name and id of the same floor.
			String floorsName[] = new String[floors.length()];
			String floorsId[] = new String[floors.length()];
			for (int k = 0; k < floorsName.length; k++) {
				JSONObject floor = floors.getJSONObject(k);
				floorsName[k] = floor.getString("name");
				floorsId[k] = floor.getString("id");

			}
			JSONObject data = jsonObject.getJSONObject("data");
			ArrayList<HashMap<String, Object>> floorItems = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < floorsId.length; i++) {
				HashMap<String, Object> floorItem = new HashMap<String, Object>();
				floorItem.put("floor", floorsName[i]);
				ArrayList<HashMap<String, String>> shopItems = new ArrayList<HashMap<String, String>>();
				// An empty string for a floor's id keeps that floor's store list empty. A missing
				// key makes getString throw, which ends the whole load in the catch.
				if (data.getString(floorsId[i]).length() != 0) {
					System.out.println(data.isNull(floorsId[i]));
					JSONArray shops = data.getJSONArray(floorsId[i]);
					System.out.println((new StringBuilder())
							.append(floorsName[i])
							.append("=====================================")
							.toString());
					shopItems.clear();

					for (int j = 0; j < shops.length(); j++) {
						JSONObject shop = shops.getJSONObject(j);
						HashMap<String, String> shopItem = new HashMap<String, String>();
						shopItem.put("name", shop.getString("name"));
						shopItem.put("return", shop.getString("return"));
						shopItem.put("pack", shop.getString("pack"));
						shopItem
								.put("location", shop.getString("location"));
						// The shop's id is stored under the key "extra".
						shopItem.put("extra", shop.getString("id"));
						shopItems.add(shopItem);
					}

				}
				// Every floor gets an entry, even one that has no stores.
				floorItem.put("data", shopItems);
				floorItems.add(floorItem);
			}
			// The adapter is built on this thread and assigned before either message is sent, so
			// it is already set when the handler reads it.
			owner.marketAdapter = new MarketAdapter(owner.getActivity(), floorItems);
			// obtainMessage targets the owner's handler. Both messages go to the same queue, so 5
			// is handled before 4.
			Message floorGridMessage = owner.handler.obtainMessage();
			floorGridMessage.arg1 = 5;
			floorGridMessage.sendToTarget();
			Message marketListMessage = owner.handler.obtainMessage();
			marketListMessage.arg1 = 4;
			marketListMessage.sendToTarget();
		} catch (Exception e) {
			owner.handler.post(new HideFloorLoading(this));
			owner.showToast("楼层，商店数据加载失败");
			e.printStackTrace();
		}

	}
}
