/*
 * Opens StoreActivity from the MarketAdapter's context when a store in a floor's nested list is
 * clicked. The "id" extra is the string form of the nested adapter's getItem result, which is the
 * store's "extra" value.
 */
package com.cynolia.app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynolia.app.StoreActivity;

class MarketItemClickListener implements AdapterView.OnItemClickListener {

	final MarketAdapter adapter;

	MarketItemClickListener(MarketAdapter theAdapter) {
		adapter = theAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(adapter.context, StoreActivity.class);
		intent.putExtra("id", parent.getItemAtPosition(position).toString());
		adapter.context.startActivity(intent);
	}

}
