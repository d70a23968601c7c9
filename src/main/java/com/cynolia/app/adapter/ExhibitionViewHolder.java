/*
 * Holds the single image view of an ExhibitionAdapter row.
 */
package com.cynolia.app.adapter;

import android.widget.ImageView;

class ExhibitionViewHolder {
	ImageView image;
}
