/*
 * Holds a goods row's image, text views, refund badge and small-image button; GoodsAdapter caches
 * it as the row tag.
 */
package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder {

	public ImageView image;
	public TextView title;
	public TextView price;
	public TextView merchant;
	public ImageView refundBadge;
	public Button smallImageButton;
}
