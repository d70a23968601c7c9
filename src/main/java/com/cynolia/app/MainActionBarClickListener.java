/*
 * Routes MainActivity's action-bar buttons. The menu button opens a popup whose items
 * MainMenuItemClickListener handles, and search and QR scan start other activities. The goods and
 * market buttons work as a two-way toggle over shopFragment's pages.
 */
package com.cynolia.app;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.zijunlin.Zxing.Demo.CaptureActivity;

class MainActionBarClickListener implements View.OnClickListener{
	final MainActivity activity;
	
	
	MainActionBarClickListener(MainActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onClick(View button){
		Intent intent = null;
		
		switch(button.getId()){
		case R.id.button_actionbar_menu:
			final PopupMenu popupMenu = new PopupMenu(activity, activity.menuButton);
			popupMenu.inflate(R.menu.main);
			popupMenu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
			popupMenu.show();
			break;
		case R.id.button_actionbar_search:
			intent = new Intent(activity, SearchActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.button_actionbar_qr:
			// An empty global userId counts as logged out: the scanner stays closed and a toast is
			// shown instead.
			if(AppConfig.userId.length()==0){
				activity.showToast("登录后，才能使用二维码扫描");
			}else{
				intent = new Intent(activity, CaptureActivity.class);
				activity.startActivity(intent);
			}
			break;
		case R.id.button_actionbar_goods:
			// showNextPage runs only when the pressed button was not already selected, so tapping
			// the active button does not flip the page again.
			if(!activity.goodsButton.isSelected()){
				activity.shopFragment.showNextPage();
			}
			activity.goodsButton.setSelected(true);
			activity.marketButton.setSelected(false);
			break;
		case R.id.button_actionbar_market:
			if(!activity.marketButton.isSelected()){
				activity.shopFragment.showNextPage();
				// While loadingEnabled is true, switching to market loads page 1 of goods; this
				// handler then clears it.
				if(activity.loadingEnabled){
					activity.shopFragment.loadGoods(1);
					activity.loadingEnabled = false;
				}
			}
			activity.goodsButton.setSelected(false);
			activity.marketButton.setSelected(true);
		}
	}
}
