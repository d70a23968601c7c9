/*
 * Shows a connection-error toast on the activity held by the given WeituInfoThread, then finishes
 * that activity.
 */
package com.cynolia.app;

import android.widget.Toast;

/**
 * 提示连接出错后完成当前Activity
 */
class ConnectErrorFinishRunnable implements Runnable
{
	final WeituInfoThread infoThread;
	
	ConnectErrorFinishRunnable(WeituInfoThread infoThread)
	{
		this.infoThread = infoThread;
	}

	@Override
	public void run()
	{
		Toast.makeText(infoThread.activity, "连接出错，请稍后再试", Toast.LENGTH_SHORT).show();
		infoThread.activity.finish();
	}
}
