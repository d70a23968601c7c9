package com.cynolia.app.download;

import android.content.Context;

import com.cynolia.app.BaseActivity;
import com.cynolia.app.d.a.WishlistAddRequest;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

class DataLoadThread extends Thread {
	
	private final Context context;
	private final String query;
	
	DataLoadThread(Context context, String query) {
		
		this.context = context;
		this.query = query ;
		
	}

	public void run() {

		// The context must be a BaseActivity, or this cast throws.
		BaseActivity ba = (BaseActivity) context;
		

			ba.showLoading();

			HttpClientHelper httpClient = new HttpClientHelper();


			WishlistAddRequest request = new WishlistAddRequest();

			request.setId(query);

			String str = null;

			try {
				str = httpClient.sendRequest(request);
			} catch (ClientProtocolException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			} finally {
				// In finally, so hideLoading is called whether or not sendRequest throws.
				ba.hideLoading();
				
			}

			// A null response gives the generic error message. A reply that is not a data_error
			// shows success.
			String errorState = AppUtils.checkErrorState2(str);

			if (errorState != null)
				ba.showToast(errorState);
			else
				ba.showToast("成功");
			


	}
	
	

}
