/*
 * Holds the image and select button of one share cell, kept on its tag.
 */
package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;

class WechatShareViewHolder {
	ImageView image;
	Button selectButton;
}
