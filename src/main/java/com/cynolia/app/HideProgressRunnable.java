/*
 * Hides the loading layout of WeituThread's activity. WeituThread posts it from its finally block,
 * so it runs after success and failure alike.
 */
package com.cynolia.app;

import android.view.View;

class HideProgressRunnable implements Runnable
{
	final WeituThread weituThread;
	
	HideProgressRunnable(WeituThread weituThread)
	{
		this.weituThread = weituThread;
	}

	@Override
	public void run()
	{
		weituThread.activity.loadingLayout.setVisibility(View.GONE);
	}
}
