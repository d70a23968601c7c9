/*
 * Tells productRequest which page the selector chose, as decimal text such as 3 giving "3", and
 * then reloads the goods.
 */
package com.cynolia.app.fragment;

import com.cynolia.app.view.OnPageSelectListener;

class PageSelectListener implements OnPageSelectListener {
	final ShopingFragment owner;

	PageSelectListener(ShopingFragment shoppingfragment) {
		owner = shoppingfragment;
	}

	@Override
	public void onPageSelect(int i) {
		owner.productRequest.setPage((new StringBuilder()).append(i).toString());
		owner.loadNextPage();
	}
}
