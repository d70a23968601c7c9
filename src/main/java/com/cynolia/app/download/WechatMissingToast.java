/*
 * A Runnable, posted to a Handler, that shows a short toast saying WeChat is not installed.
 */
package com.cynolia.app.download;

import android.content.Context;
import android.widget.Toast;

class WechatMissingToast implements Runnable {
	
	private final Context context;
	
	WechatMissingToast(Context context){
		
		this.context = context;
		
	}

	public void run() {
		Toast.makeText(context,
				"你没有安装微信", Toast.LENGTH_SHORT).show();
	
	}

}
