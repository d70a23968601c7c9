/*
 * Makes the three sub-tab buttons act as one choice: the tapped button is selected and the other
 * two are cleared. The flipper then shows page 0 for filter, 1 for market and 2 for category.
 */
package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.R;

class SubTabClickListener implements View.OnClickListener {
	final ShopingFragment owner;

	SubTabClickListener(ShopingFragment shoppingfragment) {
		owner = shoppingfragment;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_goods_sub_filter:
			owner.subFilterButton.setSelected(true);
			owner.subMarketButton.setSelected(false);
			owner.subCategoryButton.setSelected(false);
			owner.showFlipperPage(0);
			break;

		case R.id.button_goods_sub_market:
			owner.subFilterButton.setSelected(false);
			owner.subMarketButton.setSelected(true);
			owner.subCategoryButton.setSelected(false);
			owner.showFlipperPage(1);
			break;
		case R.id.button_goods_sub_category:
			owner.subFilterButton.setSelected(false);
			owner.subMarketButton.setSelected(false);
			owner.subCategoryButton.setSelected(true);
			owner.showFlipperPage(2);
			break;
		}
	}
}
