/*
 * Worker thread that loads OutRemindActivity's list. It sends the request RequestFactory builds
 * for code 3, with the loader shown around the call. It parses the reply as a JSON array of
 * objects with nick, count, type and date, and posts a PutawayAdapter to the list through the
 * handler. Errors appear as a toast.
 */
package com.cynolia.app;

import android.content.Intent;
import android.os.Bundle;

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;
import com.cynolia.app.d.a.RequestFactory;
import com.cynolia.app.adapter.PutawayAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OutRemindLoadThread extends Thread{
	final OutRemindActivity activity;
	
	
	OutRemindLoadThread(OutRemindActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void run(){
		super.run();
		this.activity.showLoading();
		HttpClientHelper helper = new HttpClientHelper();
		String result = null;
		try{
			result = helper.sendRequest(RequestFactory.create(3));
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			// Hiding the loader in finally stops a thrown request from leaving it showing; result
			// is then null when it reaches checkErrorState.
			this.activity.hideLoading();
		}
		
		String errorMessage = AppUtils.checkErrorState(result);
		if(errorMessage != null){
			this.activity.showToast(errorMessage);
			// Only this exact error text sends the user to LoginActivity and closes this activity;
			// any other error leaves the screen open.
			if(errorMessage.equals("登录超时")){
				Intent intent = new Intent(this.activity, LoginActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
		}else{
			try{
				JSONArray dataArray = new JSONArray(result);
				ArrayList<Bundle> outBundles = new ArrayList<Bundle>();
				for(int i = 0; i < dataArray.length(); i++){
					JSONObject json = dataArray.getJSONObject(i);
					Bundle eachBundle = new Bundle();
					// getString throws on a missing key, so one incomplete element drops the whole
					// list through the JSONException catch.
					eachBundle.putString("nick", json.getString("nick"));
					eachBundle.putString("count", json.getString("count"));
					eachBundle.putString("type", json.getString("type"));
					eachBundle.putString("date", json.getString("date"));
					outBundles.add(eachBundle);
				}
				PutawayAdapter putawayAdapter = new PutawayAdapter(outBundles, this.activity);
				this.activity.handler.post(new OutRemindAdapterSetter(this, putawayAdapter));
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	}
}
