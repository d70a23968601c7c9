/*
 * Opens CommodityActivity for a tapped goods row and passes the row id as the string extra "id"; a
 * row id of 42 becomes "42".
 */
package com.cynolia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OutRemindInfoItemClickListener implements AdapterView.OnItemClickListener{
	final OutRemindInfoActivity activity;
	
	
	OutRemindInfoItemClickListener(OutRemindInfoActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		Intent intent = new Intent(activity, CommodityActivity.class);
		System.out.println(id+"");
		intent.putExtra("id", id+"");
		activity.startActivity(intent);
	}
}
