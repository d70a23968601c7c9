/*
 * Runnable that, when run, hides the loading layout of the host thread's activity.
 */
package com.cynolia.app;

import android.view.View;

class ViewLoadingHideTask implements Runnable {
	final AgentGroupLoadThread host;
	
	ViewLoadingHideTask(AgentGroupLoadThread host) { 
		this.host = host;
	}
	
	@Override
	public void run() {
		host.activity.loadingLayout.setVisibility(View.GONE);
	}
}
