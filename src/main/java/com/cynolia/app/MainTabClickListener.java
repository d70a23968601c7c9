/*
 * Switches MainActivity's bottom tabs. Each case calls selectTab with the tab index 0 to 3 and
 * then switchFragment with the matching fragment.
 */
package com.cynolia.app;

import android.content.Intent;
import android.view.View;

class MainTabClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	
	MainTabClickListener(MainActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onClick(View view){
		Intent intent = null;
		
		switch(view.getId()){
		case R.id.button_home:
			activity.selectTab(0);
			activity.switchFragment(activity.homeFragment);
			break;
		case R.id.button_shoping:
			activity.selectTab(1);
			activity.switchFragment(activity.shopFragment);
			// The shop page is reset, and its first page, markets and categories loaded, only
			// while shopEnabled is true. Clearing it here stops later taps in this handler from
			// reloading them.
			if(activity.shopEnabled){
				activity.shopFragment.resetShopPage();
				activity.shopFragment.loadNextPage();
				activity.shopFragment.loadMarkets();
				activity.shopFragment.loadCategories();
				activity.shopEnabled = false;
			}
			break;
		case R.id.button_invoice:
			activity.selectTab(2);
			activity.switchFragment(activity.invoiceFragment);
			break;
		case R.id.button_myinfo:
			// the user page needs a login first
			if(AppConfig.userId.length() == 0){
				// Without a user id the tab is not selected; LoginActivity starts for a result
				// with request code 123 instead.
				intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 123);
			}else{
				activity.selectTab(3);
				activity.switchFragment(activity.myInfoFragment);
			}
			
			break;
		}
	}
}
