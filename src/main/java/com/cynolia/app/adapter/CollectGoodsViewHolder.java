/*
 * Plain holder for one cell's image, title and price views; only the image field is public.
 */
package com.cynolia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one goods grid cell.
 */
public class CollectGoodsViewHolder {
	public ImageView image;
	TextView titleTextView;
	TextView priceTextView;
}
