/*
 * Opens CommodityActivity for a tapped search result, passing the item's string form as the id
 * extra. Whatever the adapter's getItemAtPosition returns must therefore stringify to a product
 * id.
 */
package com.cynolia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String goodsId = parent.getItemAtPosition(position).toString();

		Intent intent = new Intent(activity, CommodityActivity.class);
		intent.putExtra("id", goodsId);
		activity.startActivity(intent);
	}

}
