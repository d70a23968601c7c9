/*
 * Builds commodity rows from Bundles. Each row shows a head image loaded through an ImageLoader, a
 * name, a time and a grid of thumbnails, and wires its share and library views to a
 * CommodityShareListener. Views are found once per inflated row and kept in a CommodityViewHolder
 * tag, while content and listeners are rebound on every getView call.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.cynolia.app.BaseActivity;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;

import java.util.ArrayList;

public class CommodityAdapter extends BaseAdapter {

	BaseActivity activity;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	ArrayList items = new ArrayList();

	Context context;

	public CommodityAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		// Null unless the context is a BaseActivity (CommodityActivity is a plain Activity).
		activity = context instanceof BaseActivity ? (BaseActivity) context : null;
		this.items = items;
		inflater = LayoutInflater.from(context);
		setup();
		// ProductAdapter passes the same cache argument to AppUtils.getCache.
		imageLoader = AppUtils.getCache(context, 1);
	}

	private void setup() {
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommodityViewHolder holder = null;
		if (convertView == null) {
			holder = new CommodityViewHolder();
			convertView = inflater
					.inflate(R.layout.listview_small_image_item_commodity, null);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.imageview_head);
			holder.nameTextView = (TextView) convertView
					.findViewById(R.id.textview_shopkeeper_name);
			holder.contentGrid = (GridView) convertView
					.findViewById(R.id.gridview_content);

			holder.timeTextView = (TextView) convertView
					.findViewById(R.id.textview_time);
			holder.shareTextView = (TextView) convertView
					.findViewById(R.id.textview_towechat);
			holder.libraryTextView = (TextView) convertView
					.findViewById(R.id.textview_toimagelibary);
			convertView.setTag(holder);
		} else {
			holder = (CommodityViewHolder) convertView.getTag();
		}
		// Items are cast to Bundle, so the list passed in must hold only Bundles.
		Bundle bundle = (Bundle) items.get(position);
		imageLoader.displayImage(holder.headImage, bundle.getString("head"));
		holder.nameTextView.setText(bundle.getString("name"));
		// A new grid adapter is made on each bind, so a recycled row's grid shows this commodity's
		// "thumb" images and not the previous ones.
		ImageGridAdapter adapter = new ImageGridAdapter(context,
				bundle.getStringArray("thumb"));
		holder.contentGrid.setAdapter(adapter);
		holder.timeTextView.setText(bundle.getString("time"));

		String weituId = bundle.getString("weitu_id");
		// One listener serves both views and is replaced on every bind, so clicks on a recycled
		// row use this row's weitu_id rather than an earlier one.
		CommodityShareListener listener = new CommodityShareListener(this,
				weituId);
		holder.shareTextView.setOnClickListener(listener);
		holder.libraryTextView.setOnClickListener(listener);
		return convertView;
	}
}
