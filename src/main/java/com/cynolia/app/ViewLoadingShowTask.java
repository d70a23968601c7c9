/*
 * Runnable that, when run, shows the loading layout of the host thread's activity.
 */
package com.cynolia.app;

import android.view.View;

class ViewLoadingShowTask implements Runnable {
	final AgentGroupLoadThread host;
	
	ViewLoadingShowTask(AgentGroupLoadThread host) { 
		this.host = host;
	}
	
	@Override
	public void run() {
		host.activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
