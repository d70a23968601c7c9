/*
 * Caches a floor row's label and its nested store ListView for MarketAdapter.
 */
package com.cynolia.app.adapter;

import android.widget.ListView;
import android.widget.TextView;

class MarketViewHolder {
	TextView floor;
	ListView floorList;
}
