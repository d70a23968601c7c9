/*
 * Handles the back button and the filter toggle in AgentGroupActivity's action bar by changing
 * that activity's views directly. Back steps out one layer at a time: first the web view, then the
 * info layout, and only after that does it finish the activity. The filter text shows or hides the
 * filter layout together with agentDarkButton, and it refills the lists each time it opens.
 */
package com.cynolia.app;

import android.view.View;

class AgentGroupClickListener implements View.OnClickListener{
	final AgentGroupActivity activity;
	
	
	AgentGroupClickListener(AgentGroupActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onClick(View view){
		switch(view.getId()){
		case R.id.button_actionbar_back:
			if(activity.webView.getVisibility() == View.VISIBLE){
				activity.webView.setVisibility(View.GONE);
			}else if(activity.infoLayout.getVisibility() == View.VISIBLE){
				activity.filterTextView.setVisibility(View.VISIBLE);
				activity.infoLayout.setVisibility(View.GONE);
				// Loading a blank page clears what the info view had shown when it closes.
				activity.webView.loadUrl("about:blank");
			}else{
				activity.finish();
			}
			break;
			
		case R.id.textview_actionbar_filter:
			if(activity.filterLayout.getVisibility() == View.GONE){
				activity.filterLayout.setVisibility(View.VISIBLE);
				activity.agentDarkButton.setVisibility(View.VISIBLE);
				activity.populateLists();
			}else{
				activity.filterLayout.setVisibility(View.GONE);
				activity.agentDarkButton.setVisibility(View.GONE);
			}
		}
	}
}
