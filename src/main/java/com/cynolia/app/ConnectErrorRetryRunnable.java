package com.cynolia.app;

import android.widget.Toast;

/**
 * 提示连接出错后完成当前Activity
 */
class ConnectErrorRetryRunnable implements Runnable
{
	final ConnectRetryActivity connectActivity;
	
	ConnectErrorRetryRunnable(ConnectRetryActivity connectActivity)
	{
		this.connectActivity = connectActivity;
	}

	@Override
	public void run()
	{
		Toast.makeText(connectActivity.activity, "连接出错，请稍后再试", Toast.LENGTH_SHORT).show();
		connectActivity.activity.finish();
	}
}
