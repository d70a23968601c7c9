/*
 * Has package-private fields only; the adapter that inflates a row fills them once and reads them
 * back on reuse, including a nested GridView for the row's images.
 */
package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views so they are looked up once, when the row is inflated.
 */
class SmallImageLibraryViewHolder {

	TextView monthTextView;
	TextView dayTextView;
	TextView titleTextView;
	GridView contentGrid;

	TextView deleteTextView;
	TextView shareTextView;

	TextView timeTextView;
	TextView priceTextView;
	Button infoButton;
	ImageView refundImage;

}
