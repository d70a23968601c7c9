/*
 * Keeps the head image, texts, share and library views and thumbnail grid of one CommodityAdapter
 * row, so the lookups happen once.
 */
package com.cynolia.app.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class CommodityViewHolder {

	ImageView headImage;
	TextView nameTextView;
	TextView timeTextView;
	TextView shareTextView;
	TextView libraryTextView;
	GridView contentGrid;
}
