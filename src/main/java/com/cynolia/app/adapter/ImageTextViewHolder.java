/*
 * Holds an image and three text views for one list row.
 */
package com.cynolia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextViewHolder {
	public ImageView image;
	TextView titleTextView;
	TextView signTextView;
	TextView infoTextView;
}
