/*
 * Keeps a DownloadShareActivity reference but overrides no methods, so sent messages do nothing.
 */
package com.cynolia.app;

import android.os.Handler;

/**
 * 消息处理器类
 */
class DownloadShareHandler extends Handler
{
	final DownloadShareActivity activity;
	
	DownloadShareHandler(DownloadShareActivity activity)
	{
		this.activity = activity;
	}
}
