/*
 * Sends a WishlistAddRequest for one weitu id through HttpClientHelper on a background thread and
 * reports the outcome in a toast. A BaseActivity context also gets the loading dialog around the
 * request. The toast is posted with runOnUiThread, so the context must be an Activity.
 */
package com.cynolia.app.download;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.cynolia.app.BaseActivity;
import com.cynolia.app.d.a.WishlistAddRequest;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * The context is used for the loading dialog, the toast and the UI-thread post.
 */
class WeituWishlistAddThread extends Thread {
	
	private final Context context;
	private final String weituId;
	
	WeituWishlistAddThread(Context context, String weituId) {
		
		this.context = context;
		this.weituId = weituId ;
		
	}

	public void run() {

		// Only a BaseActivity has the loading dialog; any Activity gets the toast.
		BaseActivity ba = context instanceof BaseActivity ? (BaseActivity) context : null;
		

			if (ba != null) ba.showLoading();

			HttpClientHelper httpClient = new HttpClientHelper();


			WishlistAddRequest request = new WishlistAddRequest();

			request.setId(weituId);

			// Stays null when sendRequest throws, and checkErrorState receives that null.
			String str = null;

			try {
				str = httpClient.sendRequest(request);
			} catch (ClientProtocolException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			} finally {
				// In finally, so hideLoading is called whether or not sendRequest throws.
				if (ba != null) ba.hideLoading();
				
			}

			// A null response gives the generic error message. A reply that is not a data_error
			// shows success.
			String errorState = AppUtils.checkErrorState(str);

			// A non-null result from checkErrorState is the message to show; null means the reply
			// passed the check.
			if (errorState != null)
				showToast(errorState);
			else
				showToast("成功");
			


	}

	/**
	 * The cast needs an Activity context; any other Context throws ClassCastException here.
	 */
	private void showToast(final String msg) {
		((Activity) context).runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
	}
	
	

}
