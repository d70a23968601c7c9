/*
 * Has public fields only and no logic; an adapter fills them when a cell is inflated and reads
 * them back when the cell is reused.
 */
package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品Gridview用复用类
 */
public class GoodsGridViewHolder {
	/**
	 * Child views of one goods cell, kept in the view's tag.
	 */
	public ImageView image;
	public TextView title;
	public TextView price;
	public ImageView refundIcon;
	public Button weituButton;
}
