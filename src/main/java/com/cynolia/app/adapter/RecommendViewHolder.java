/*
 * Holds the child views of one recommendation cell, kept on the cell's tag.
 */
package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RecommendViewHolder {
    public ImageView image;
    public TextView title;
    public TextView price;
    public ImageView refundIcon;
    public Button weituButton;
}
