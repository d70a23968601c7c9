/*
 * Caches the images, texts, info button and thumbnail grid of one ProductAdapter row, so each
 * inflated row is searched only once.
 */
package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductViewHolder {
	ImageView headImage;
	ImageView refundImage;
	TextView nameTextView;
	TextView dateTextView;
	TextView priceTextView;
	TextView shareTextView;
	TextView libraryTextView;
	Button infoButton;
	GridView contentGrid;
}
