/*
 * Keeps the title, show button and child flow layout of one StoreTypeAdapter row, along with the
 * adapter that created it.
 */
package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;

class StoreTypeViewHolder {
	final StoreTypeAdapter adapter;

	StoreTypeViewHolder(StoreTypeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView titleTextView;
	Button showButton;
	FlowLayout tagLayout;
}
