/*
 * Starts the share intent that AppUtils.wechatShareIntent builds from the share text and the
 * downloaded file paths, using the context it was given. Unlike ShareWeixinRunnable, it finishes
 * nothing afterwards.
 */
package com.cynolia.app.download;

import android.content.Context;

/**
 * Posted through the handler once WeChat is found; hands the downloaded files to WeChat's share.
 */
class WechatShareTask implements Runnable {
	
	final WeituLogThread thread;
	private final String shareText;
	private final String[] localPaths;
	private final Context context;
	
	WechatShareTask(WeituLogThread thread, String shareText, String[] localPaths, Context context) {
		
		this.thread = thread;
		this.shareText = shareText;
		this.localPaths = localPaths;
		this.context = context;
		
	}

	public void run() {
		context.startActivity(AppUtils.wechatShareIntent(shareText, localPaths));
	}

}
