/*
 * Caches a user row's icon and three text views, along with the PutawayAdapter that created it.
 */
package com.cynolia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PutawayViewHolder {
		
		ImageView image;
		TextView title;
		TextView time;
		TextView count;
		final PutawayAdapter adapter;
		
		PutawayViewHolder(PutawayAdapter theAdapter){
			adapter = theAdapter;
		}
	}
