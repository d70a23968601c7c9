/*
 * Shows a short toast with its own failure text on the stored context and leaves the activity
 * open; it must be run on the UI thread.
 */
package com.cynolia.app.download;

import android.content.Context;
import android.widget.Toast;

/**
 * Shown when the log service answers 200 with a body other than "suc".
 */
class WeituLogRefusedToast implements Runnable {
	
	private final Context context;
	
	WeituLogRefusedToast(Context context){
		
		this.context = context;
		
	}

	public void run() {
		Toast.makeText(context,
				"微图服务器连接失败1",
				Toast.LENGTH_SHORT).show();
	}

}
