package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views so they are looked up once, when the row is inflated.
 */
class CommodityDetailHolder {

	TextView headTextView;
	TextView nameTextView;
	TextView contentTextView;
	GridView contentGrid;

	TextView statusTextView;
	TextView priceTextView;

	TextView timeTextView;
	TextView shareTextView;
	Button infoButton;
	ImageView headImage;

}
