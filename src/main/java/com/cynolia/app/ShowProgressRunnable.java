/*
 * Makes the loading layout visible on an ItemDetailThread's activity; that thread posts it to the
 * handler before sending its request.
 */
package com.cynolia.app;

import android.view.View;

/**
 * 显示进度项 
 */
class ShowProgressRunnable implements Runnable
{
	final ItemDetailThread itemThread;
	
	ShowProgressRunnable(ItemDetailThread itemThread)
	{
		this.itemThread = itemThread;
	}

	@Override
	public void run()
	{
		itemThread.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
