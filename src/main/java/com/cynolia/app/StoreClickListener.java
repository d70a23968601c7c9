/*
 * Opens StoreActivity for the shop of the goods on screen, passing activity.storeId as the id
 * extra; ItemDetailThread sets storeId.
 */
package com.cynolia.app;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到店铺
 */
class StoreClickListener implements View.OnClickListener
{
	final CommodityActivity activity;
	
	StoreClickListener(CommodityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, StoreActivity.class);
		intent.putExtra("id", activity.storeId);
		activity.startActivity(intent);
	}
}
