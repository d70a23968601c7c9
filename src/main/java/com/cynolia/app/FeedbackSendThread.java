/*
 * Worker thread that submits one feedback message. It fills a FeedbackRequest from RequestFactory
 * with the global user id, the android id and the text, and sends it through HttpClientHelper. It
 * then reports the outcome as a toast on FeedbackActivity.
 */
package com.cynolia.app;

import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HttpClientHelper;
import com.cynolia.app.d.a.FeedbackRequest;
import com.cynolia.app.d.a.RequestFactory;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

class FeedbackSendThread extends Thread{
	
	private final String content;
	
	final FeedbackActivity activity;
	
	
	FeedbackSendThread(FeedbackActivity ref, String text){
		this.activity = ref;
		this.content = text;
	}
	
	@Override
	public void run(){
		super.run();
		HttpClientHelper client = new HttpClientHelper();
		FeedbackRequest request = (FeedbackRequest)RequestFactory.create(5);
		request.setUid(AppConfig.userId);
		request.setAndroidId(AppConfig.androidId);
		request.setMessage(this.content);
		// MessageLoadThread builds the same request type with true and no message when it loads
		// the list.
		request.setRequestMethod(false);
		String result = null;
		
		try{
			result = client.sendRequest(request);
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		// If sending threw, result stays null and still goes to checkErrorState. A null return
		// counts as success and shows the thank-you toast.
		String errorMessage = AppUtils.checkErrorState(result);
		if(errorMessage == null){
			this.activity.showToast("发送成功，非常感谢");
		}else{
			this.activity.showToast(errorMessage);
		}
	}
}
