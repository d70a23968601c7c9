/*
 * Page-selector callback that writes the chosen page into the goods query as a string and reloads;
 * page 3 becomes "3".
 */
package com.cynolia.app;

import com.cynolia.app.view.OnPageSelectListener;

class OutRemindInfoPageListener implements OnPageSelectListener{
	final OutRemindInfoActivity activity;
	
	
	OutRemindInfoPageListener(OutRemindInfoActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onPageSelect(int page){
		activity.goodsQuery.setPage(page+"");
		activity.loadGoods();
	}
}
