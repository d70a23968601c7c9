/*
 * Shows one image per Bundle, loading each "image" URL through an ImageLoader obtained from
 * AppUtils. getItem returns the Bundle's "extra" string and the id is the position. Inflated rows
 * keep their ImageView in an ExhibitionViewHolder tag.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HandlerCache;

import java.util.ArrayList;

public class ExhibitionAdapter extends BaseAdapter {

	LayoutInflater inflater;
	HandlerCache dataHelper;
	ArrayList items;
	ImageLoader imageLoader;

	public ExhibitionAdapter(Context context, ArrayList items) {
		super();
		this.inflater = LayoutInflater.from(context);
		dataHelper = new HandlerCache() ;
		this.items = items;
		imageLoader=AppUtils.getCache(context, 4) ;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return ((Bundle) items.get(position)).getString("extra");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExhibitionViewHolder holder = new ExhibitionViewHolder();
		// Only a newly inflated row uses the holder built above. For a recycled row that holder is
		// discarded and the tagged one is used instead.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exhibition_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.exhibition_item_image);
			convertView.setTag(holder);
		} else {
			holder = (ExhibitionViewHolder) convertView.getTag();
		}
		// Items are cast to Bundle, so a non-Bundle entry throws ClassCastException here.
		imageLoader.displayImage(
				holder.image, ((Bundle) items.get(position)).getString("image"));
		return convertView;
	}

}
