/*
 * Starts the share intent that AppUtils.wechatShareIntent builds from the goods id and the
 * downloaded file paths. It then finishes the activity of the WeituLogThread it belongs to.
 */
package com.cynolia.app;

import com.cynolia.app.download.AppUtils;

/**
 * 用微信分享下载好的图片后退出
 */
class ShareWeixinRunnable implements Runnable
{
	final WeituLogThread weituLogThread;
	private final String goodsId;
	private final String[] localPaths;
	
	ShareWeixinRunnable(WeituLogThread weituLogThread, String goodsId, String[] localPaths)
	{
		this.weituLogThread = weituLogThread;
		this.goodsId = goodsId;
		this.localPaths = localPaths;
	}

	@Override
	public void run()
	{
		weituLogThread.activity.startActivity(AppUtils.wechatShareIntent(goodsId, localPaths));
		weituLogThread.activity.finish();
	}
}
