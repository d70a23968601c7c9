/*
 * Caches a store row's two badges and its name and location views for MarketSubAdapter.
 */
package com.cynolia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MarketSubViewHolder {

	ImageView refundBadge;
	ImageView dataPackageBadge;
	TextView name;
	TextView location;
}
