/*
 * Lists a share screen's images in a grid and tracks the user's picks in a boolean array parallel
 * to the items. Each cell shows the Bundle's "thumb" image. Tapping the image opens a preview
 * through WechatShareImageClickListener, and tapping the select button goes through
 * SelectClickListener, which caps picks at nine. Both paths report the pick count to the
 * WeChatShareWebFragment taken from the activity, and getSelectedImages returns the "image"
 * addresses of the picked items in list order.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.cynolia.app.CommodityWechatShareActivity;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;
import com.cynolia.app.fragment.WeChatShareWebFragment;

import java.util.ArrayList;

/**
 * 分享微信界面图片列表的适配器
 */
public class WechatShareAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	ArrayList<Bundle> items;
	Context context;
	CommodityWechatShareActivity activity;
	WeChatShareWebFragment callback;
	ImageLoader imageLoader;

	/**
	 * The context must be a CommodityWechatShareActivity whose fragment is a WeChatShareWebFragment,
	 * otherwise the casts throw ClassCastException.
	 */
	public WechatShareAdapter(Context context, ArrayList<Bundle> items) {
		super();
		this.items = items;
		this.context = context;
		this.activity = (CommodityWechatShareActivity) context;
		this.callback = (WeChatShareWebFragment) this.activity.fragment;
		inflater = LayoutInflater.from(context);
		// Starts with nothing picked; the array is sized once, so positions stay valid only while
		// items keeps this length.
		selected = new boolean[items.size()];
		imageLoader = AppUtils.getCache(context,2);
	}

	/**
	 * One flag per item, by position, written by the click listeners and handed to the preview
	 * dialog.
	 */
	boolean selected[];

	/**
	 * Counts true flags with a full scan, e.g. [true, false, true] gives 2.
	 */
	public int getSelectedCount() {
		int ret = 0;
		for (boolean s : selected)
			if (s)
				ret++;
		return ret;
	}

	/**
	 * 返回选择的图片的图片地址
	 */
	public String[] getSelectedImages() {
		// Sized by the count first, so j ends at the array's length; for [true, false, true] the
		// result holds the "image" of items 0 and 2.
		String[] result = new String[getSelectedCount()];
		int j = 0;
		for (int i = 0; i < selected.length; i++) {
			System.out.println(selected[i]);
			if (selected[i])
				result[j++] = items.get(i).getString("image");
		}
		return result;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position).get("extra");
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WechatShareViewHolder viewholder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_wechat_share_web_item, null);
			viewholder = new WechatShareViewHolder();
			viewholder.image = (ImageView) convertView
					.findViewById(R.id.imageview_content);
			viewholder.selectButton = (Button) convertView
					.findViewById(R.id.button_select);
			convertView.setTag(viewholder);
		} else {
			viewholder = (WechatShareViewHolder) convertView.getTag();
		}
		Bundle bundle = items.get(position);
		// 填充成员
		imageLoader.displayImage(viewholder.image,
				bundle.getString("thumb"));
		// New listeners are made on every bind, so a recycled cell's buttons point at its new
		// position.
		WechatShareImageClickListener imageClickListener = new WechatShareImageClickListener(this);
		imageClickListener.setPosition(position);
		viewholder.image.setOnClickListener(imageClickListener);//点击图片事件
		SelectClickListener selectClickListener = new SelectClickListener(this);
		selectClickListener.setPosition(position);
		// Reset from the array on each bind because a recycled button keeps the last cell's
		// selected state.
		viewholder.selectButton.setSelected(selected[position]);//是否选择
		viewholder.selectButton.setOnClickListener(selectClickListener);//点击选择事件
		return convertView;
	}

	

}
