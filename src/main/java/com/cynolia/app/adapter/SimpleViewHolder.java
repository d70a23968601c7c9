/*
 * Holds the one text view of a SimpleBundleAdapter row.
 */
package com.cynolia.app.adapter;

import android.widget.TextView;

class SimpleViewHolder {
	TextView textView;
}
