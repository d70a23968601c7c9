package com.cynolia.app.download;

import android.content.Context;

/**
 * Posted through the handler once WeChat is found; hands the downloaded files to WeChat's share.
 */
class WechatShareTask implements Runnable {
	
	final WeituLogThread thread;
	private final String label;
	private final String[] localPaths;
	private final Context context;
	
	WechatShareTask(WeituLogThread thread, String label, String[] localPaths, Context context) {
		
		this.thread = thread;
		this.label = label;
		this.localPaths = localPaths;
		this.context = context;
		
	}

	public void run() {
		context.startActivity(AppUtils.wechatShareIntent(label, localPaths));
	}

}
