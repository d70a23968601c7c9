/*
 * Opens the store screen for a tapped row in the attention list.
 */
package com.cynolia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
	final AttentionActivity activity;
	
	AttentionItemClickListener(AttentionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, StoreActivity.class);
		// The store id extra is the toString() of the adapter item at that position, so it depends
		// on what the adapter returns for that row.
		intent.putExtra("id", parent.getItemAtPosition(position).toString());
		activity.startActivity(intent);
	}

}
