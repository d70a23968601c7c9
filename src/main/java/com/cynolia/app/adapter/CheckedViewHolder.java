/*
 * Caches the checked text view of one CheckedListAdapter row so it can be reused.
 */
package com.cynolia.app.adapter;

import android.widget.CheckedTextView;

class CheckedViewHolder {
	CheckedTextView checkedTextView;
}
