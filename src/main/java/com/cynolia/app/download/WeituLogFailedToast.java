/*
 * Shows one short toast on the given context and nothing else, so the screen stays open; it must
 * run on the UI thread.
 */
package com.cynolia.app.download;

import android.content.Context;
import android.widget.Toast;

/**
 * Shown for any exception in WeituLogThread, including a non-200 status.
 */
class WeituLogFailedToast implements Runnable {
	
	private final Context context;
	
	WeituLogFailedToast(Context context){
		this.context = context;
		
	}

	public void run() {
		Toast.makeText(context,
				"微图服务器连接失败2", Toast.LENGTH_SHORT).show();
	}

}
