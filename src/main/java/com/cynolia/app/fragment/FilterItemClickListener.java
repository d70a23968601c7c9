package com.cynolia.app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cynolia.app.R;

/**
 * Handles item taps in the floor grid and the market grid, each of which closes its grid and the
 * shop dark layer.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final ShopingFragment owner;

	FilterItemClickListener(ShopingFragment shoppingfragment) {
		owner = shoppingfragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		switch (adapterview.getId()) {
		case R.id.gridview_select_floor:
			System.out.println((new StringBuilder()).append(i)
					.append("    gridview_select_floor  ").toString());
			// Scrolls the market list to the tapped floor's position, so the floor index must
			// match the list's row order.
			owner.marketList.setSelection(i);
			owner.floorGrid.setVisibility(View.GONE);
			owner.shopDarkLayer.setVisibility(View.GONE);
			break;

		case R.id.gridview_select_market:
			System.out.println((new StringBuilder()).append(i)
					.append("    gridview_select_market ").toString());
			owner.marketGrid.setVisibility(View.GONE);
			owner.shopDarkLayer.setVisibility(View.GONE);
			TextView textview = (TextView) view;
			// The button takes the tapped cell's text as its label.
			owner.showMarketButton.setText(textview.getText());
			// The adapter item must be a String of digits, such as "12", which gives market id 12;
			// any other item throws before loadGoods runs.
			int marketId = Integer.parseInt((String) adapterview
					.getItemAtPosition(i));
			owner.loadGoods(marketId);
			break;
		}
	}
}
