/*
 * Filter buttons for OutRemindInfoActivity. Each sets the goods query to DownShelfRequest's ALL,
 * YES or NO status, highlights its own button and reloads the goods.
 */
package com.cynolia.app;

import android.view.View;

import com.cynolia.app.d.a.DownShelfRequest;

class OutRemindInfoFilterClickListener implements View.OnClickListener{
	final OutRemindInfoActivity activity;
	
	
	OutRemindInfoFilterClickListener(OutRemindInfoActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onClick(View view){
		// The page goes back to "1" before the switch, so a new filter never keeps the old page
		// number. An unknown id resets the page without reloading.
		activity.goodsQuery.setPage("1");
		switch(view.getId()){
		case R.id.button_goods_all:
			activity.goodsQuery.setStatus(DownShelfRequest.STATUS_ALL);
			activity.selectTab(activity.allButton);
			activity.loadGoods();
			break;
			
		case R.id.button_goods_sell:
			activity.goodsQuery.setStatus(DownShelfRequest.STATUS_YES);
			activity.selectTab(activity.sellButton);
			activity.loadGoods();
			break;
			
		case R.id.button_goods_out:
			activity.goodsQuery.setStatus(DownShelfRequest.STATUS_NO);
			activity.selectTab(activity.outButton);
			activity.loadGoods();
			break;
		}
	}
}
