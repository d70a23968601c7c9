/*
 * Holds the five text views of one RentAdapter row.
 */
package com.cynolia.app.adapter;

import android.widget.TextView;

class RentViewHolder {
	TextView typeTextView;
	TextView newTextView;
	TextView titleTextView;
	TextView phoneTextView;
	TextView dateTextView;
}
