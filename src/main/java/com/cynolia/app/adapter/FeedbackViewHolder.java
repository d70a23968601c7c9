/*
 * Caches a feedback row's four text views and keeps a reference to the FeedbackAdapter that
 * created it.
 */
package com.cynolia.app.adapter;

import android.widget.TextView;

class FeedbackViewHolder {
        	
		TextView message;
		TextView reply;
		TextView date;
		TextView replyDate;
		final FeedbackAdapter adapter;
		
		FeedbackViewHolder(FeedbackAdapter theAdapter){
			adapter = theAdapter;
		}
	}
