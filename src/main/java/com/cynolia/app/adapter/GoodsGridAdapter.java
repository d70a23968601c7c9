/*
 * Fills a goods grid from Bundles, with each cell showing an image, a title and a price. A click
 * on the image opens CommodityActivity for the Bundle's "extra" id. When the list is empty the
 * grid still reports one cell, and that cell is a plain TextView holding a fixed message.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HandlerCache;

import java.util.ArrayList;

public class GoodsGridAdapter extends BaseAdapter {

	HandlerCache dataHelper = new HandlerCache();
	Context context;
	LayoutInflater inflater;
	ArrayList items;
	ImageLoader imageLoader;

	public GoodsGridAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = AppUtils.getCache(context, 2);
	}

	@Override
	public int getCount() {
		// An empty list gives 1 so the placeholder cell is drawn, while 3 items give 3.
		return items.size() == 0 ? 1 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return ((Bundle) items.get(position)).get("extra");
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items.size() == 0) {
			// The placeholder gets no tag, which is what the tag check below relies on.
			convertView = new TextView(context);
			((TextView) convertView).setText("查不到合适的东西");
		} else {
			CollectGoodsViewHolder holder = null;
			// A recycled placeholder TextView has a null tag and no goods views, so it is replaced
			// by a freshly inflated cell instead of being cast.
			if (convertView == null || convertView.getTag() == null) {
				holder = new CollectGoodsViewHolder();
				convertView = inflater.inflate(R.layout.gridview_collect_item,
						null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.imageview_goods);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.textview_goods_title);
				holder.priceTextView = (TextView) convertView
						.findViewById(R.id.textview_goods_price);
				convertView.setTag(holder);
			} else {
				holder = (CollectGoodsViewHolder) convertView.getTag();
			}
			Bundle bundle = (Bundle) items.get(position);
			imageLoader.displayImage(holder.image, bundle.getString("image"));
			final String pro_id = bundle.getString("extra");
			holder.image.setOnClickListener(new GoodsItemListener(this, pro_id));
			holder.titleTextView.setText(bundle.getString("title"));
			// The price is shown with a currency sign in front, so "12.5" becomes "￥12.5".
			holder.priceTextView.setText("￥" + bundle.getString("price"));

		}
		return convertView;
	}
}
