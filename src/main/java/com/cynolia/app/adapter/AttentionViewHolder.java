/*
 * Holds an attention row's five child views so AttentionAdapter looks them up only once per row.
 */
package com.cynolia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AttentionViewHolder {

	public ImageView head;
	TextView title;
	TextView time;
	TextView address;
	TextView count;
}
