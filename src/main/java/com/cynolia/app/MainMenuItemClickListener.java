/*
 * Handles the main popup menu, reaching MainActivity through the owning action-bar listener.
 * Feedback opens FeedbackActivity only for a logged-in user, clean empties the app directory, and
 * update shows the update log.
 */
package com.cynolia.app;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;

class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{
	final MainActionBarClickListener owner;
	
	
	MainMenuItemClickListener(MainActionBarClickListener ref){
		this.owner = ref;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item){
		Intent intent = null;
		
		switch(item.getItemId()){
		case R.id.action_feedback:
			intent = new Intent(owner.activity, FeedbackActivity.class);
			// An empty userId gives a login toast instead of starting the activity.
			if(AppConfig.userId.length() == 0){
				owner.activity.showToast("请登录");
			}else{
				owner.activity.startActivity(intent);
			}
			break;
		case R.id.action_clean:
			owner.activity.clearDirectory(new File(AppConfig.appDirectory));
			owner.activity.showToast("清理完毕");
			break;
		case R.id.action_update:
			owner.activity.showUpdateLog();
			break;
		}
		// Returning false tells the menu framework the click was not consumed.
		return false;
	}
}
