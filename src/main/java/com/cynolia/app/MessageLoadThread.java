/*
 * Worker thread that fetches the user's feedback history. It sends a FeedbackRequest with the
 * global user id and checks the reply with AppUtils.checkErrorState. It then parses the reply as a
 * JSON array and hands a FeedbackAdapter to the UI through the activity's handler. An error string
 * is shown as a toast instead, and the list is left as it was.
 */
package com.cynolia.app;

import android.os.Bundle;

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;
import com.cynolia.app.download.JsonBundle;
import com.cynolia.app.d.a.FeedbackRequest;
import com.cynolia.app.d.a.RequestFactory;
import com.cynolia.app.adapter.FeedbackAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;

class MessageLoadThread extends Thread{
	
	final FeedbackActivity activity;
	
	
	MessageLoadThread(FeedbackActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void run(){
		super.run();
		HttpClientHelper client = new HttpClientHelper();
		FeedbackRequest request = (FeedbackRequest)RequestFactory.create(5);
		request.setUid(AppConfig.userId);
		request.setRequestMethod(true);
		String result = null;
		
		try{
			result = client.sendRequest(request);
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		String errorMessage = AppUtils.checkErrorState(result);
		if(errorMessage != null){
			this.activity.showToast(errorMessage);
			
		}else{
			try{
				JSONArray messageArray = new JSONArray(result);
				ArrayList<Bundle> messages = new ArrayList<Bundle>();
				// One JsonBundle serves every element; setBundle and setJson repoint it before the
				// puts, so each element's four fields go into that element's new Bundle.
				JsonBundle jsonBundle = new JsonBundle();
				for(int i = 0; i < messageArray.length(); i++){
					Bundle one = new Bundle();
					jsonBundle.setBundle(one);
					jsonBundle.setJson(messageArray.getJSONObject(i));
					jsonBundle.putStringFromJson("message");
					jsonBundle.putStringFromJson("date");
					jsonBundle.putStringFromJson("reply");
					jsonBundle.putStringFromJson("reply_date");
					messages.add(one);
				}
				FeedbackAdapter adapter = new FeedbackAdapter(messages, this.activity);
				// The adapter is built on the worker, but it is attached only inside the posted
				// runnable, which keeps the view change off this thread.
				this.activity.handler.post(new MessageAdapterSetter(this, adapter));
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	}
}
