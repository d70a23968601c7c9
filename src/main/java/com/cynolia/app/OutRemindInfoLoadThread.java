/*
 * Worker thread that sends OutRemindInfoActivity's current goodsQuery and turns the reply's data
 * items into Bundles for a PutawayGoodsAdapter. It posts that adapter, together with the page
 * count, to the activity's handler. The loader is shown before the request and hidden when the
 * request ends, whether it succeeded or threw. A non-null error string from
 * AppUtils.checkErrorState is shown as a toast instead.
 */
package com.cynolia.app;

import android.os.Bundle;

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;
import com.cynolia.app.download.JsonBundle;
import com.cynolia.app.adapter.PutawayGoodsAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OutRemindInfoLoadThread extends Thread{
	final OutRemindInfoActivity activity;
	
	
	OutRemindInfoLoadThread(OutRemindInfoActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void run(){
		super.run();
		this.activity.showLoading();
		HttpClientHelper helper = new HttpClientHelper();
		String result = null;
		try{
			result = helper.sendRequest(this.activity.goodsQuery);
			System.out.println(this.activity.goodsQuery.toString());
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			// Hiding the loader in finally stops it from staying up when the request throws;
			// result then stays null and goes to checkErrorState.
			this.activity.hideLoading();
		}
		
		String errorMessage = AppUtils.checkErrorState(result);
		if(errorMessage != null){
			this.activity.showToast(errorMessage);
		}else{
			try{
				JSONObject json = new JSONObject(result);
				ArrayList<Bundle> bundles = new ArrayList<Bundle>();
				JSONArray dataArray = json.getJSONArray("data");
				// The query's type is read once and copied into every item Bundle, because the
				// seven JSON keys read below do not include it.
				String type = this.activity.goodsQuery.getType();
				for(int i = 0; i < dataArray.length(); i++){
					JSONObject item = dataArray.getJSONObject(i);
					Bundle itemBundle = new Bundle();
					JsonBundle helperBundle = new JsonBundle(itemBundle, item);
					helperBundle.putStringFromJson("id");
					helperBundle.putStringFromJson("title");
					helperBundle.putStringFromJson("price");
					helperBundle.putStringFromJson("down_time");
					helperBundle.putStringFromJson("picture");
					helperBundle.putStringFromJson("state");
					helperBundle.putStringFromJson("link");
					itemBundle.putString("type", type);
					bundles.add(itemBundle);
				}
				PutawayGoodsAdapter adapter = new PutawayGoodsAdapter(bundles, this.activity);
				// "allpage" is read only after the items are parsed. If it is missing, the
				// JSONException skips the post and no adapter is shown.
				String pageCount = json.getString("allpage");
				this.activity.handler.post(new SetAdapterRunnable(this, pageCount, adapter));
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	}
}
