/*
 * Opens OutRemindInfoActivity for a tapped row. It reads nick and type from the row's Bundle in
 * the PutawayAdapter and adds status "N" only when the activity is in TYPE_PUTAWAY mode.
 */
package com.cynolia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cynolia.app.adapter.PutawayAdapter;

class OutRemindItemClickListener implements AdapterView.OnItemClickListener{
	final OutRemindActivity activity;
	
	
	OutRemindItemClickListener(OutRemindActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		Intent intent = new Intent(activity, OutRemindInfoActivity.class);
		// The cast means this listener works only for lists backed by PutawayAdapter; position
		// indexes that adapter's bundle list directly.
		Bundle clickData = ((PutawayAdapter)parent.getAdapter()).getList().get(position);
		intent.putExtra("nick", clickData.getString("nick"));
		if(activity.type == OutRemindActivity.TYPE_PUTAWAY){
			intent.putExtra("status", "N");
		}
		intent.putExtra("type", clickData.getString("type"));
		activity.startActivity(intent);
	}
}
