/*
 * Applies the goods filter panel: copies the three check boxes and both price fields into the
 * fragment's shared product request, hides the filter panel and its dark layer, then reloads
 * goods.
 */
package com.cynolia.app.fragment;

import android.view.View;

/*
 *商品筛选界面确认按钮 
 */
class FilterConfirmClickListener implements View.OnClickListener  {

	final ShopingFragment owner;
	
	FilterConfirmClickListener(ShopingFragment f){
		this.owner = f;
	}
	
	@Override
	public void onClick(View v) {
		owner.productRequest.setFree(owner.freeSendCheck.isChecked());
		owner.productRequest.setShipai(owner.reallyPhotoCheck.isChecked());
		owner.productRequest.setRefund(owner.refundCheck.isChecked());
		owner.productRequest.setMinPrice(owner.minPriceEdit.getText().toString());
		owner.productRequest.setMaxPrice(owner.maxPriceEdit.getText().toString());
		// The filter changes the result set, so loading starts again from the first page instead
		// of continuing the old paging.
		owner.productRequest.setPage("1");
		owner.goodsDarkLayer.setVisibility(View.GONE);
		owner.filterLayout.setVisibility(View.GONE);
		
		//加载商品数据
		owner.loadNextPage();	
		
	}

}
