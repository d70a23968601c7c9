/*
 * Runs when WeituLogThread finds no WeChat package: shows a toast, then finishes that thread's
 * DownloadShareActivity.
 */
package com.cynolia.app;

import android.widget.Toast;

/**
 * 没有安装微信，提示信息后退出
 */
class WechatNotInstalledRunnable implements Runnable
{
	final WeituLogThread weituLogThread;
	
	WechatNotInstalledRunnable(WeituLogThread weituLogThread)
	{
		this.weituLogThread = weituLogThread;
	}

	@Override
	public void run()
	{
		Toast.makeText(weituLogThread.activity, "你没有安装微信", Toast.LENGTH_SHORT).show();
		weituLogThread.activity.finish();
	}
}
