/*
 * Shows one floor's stores, each a HashMap holding "name", "location", "return", "pack" and
 * "extra". A row shows the name and location plus refund and data-package badges, each visible
 * only for the string "1". getItem returns "extra", which MarketItemClickListener passes on as the
 * store id. Rows are recycled with a MarketSubViewHolder tag.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolia.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MarketSubAdapter extends BaseAdapter {

	ArrayList items;
	Context context;
	LayoutInflater inflater;

	public MarketSubAdapter(Context context, ArrayList data) {
		items = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a store without "extra", and the click listener's toString then throws.
		HashMap store = (HashMap) items.get(position);
		return store.get("extra");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap store;
		MarketSubViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MarketSubViewHolder();
			convertView = inflater.inflate(R.layout.listview_market_item_sub,
					null);
			viewHolder.location = (TextView) convertView
					.findViewById(R.id.textview_store_location);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.textview_store_name);
			viewHolder.refundBadge = (ImageView) convertView
					.findViewById(R.id.imageview_store_refund);
			viewHolder.dataPackageBadge = (ImageView) convertView
					.findViewById(R.id.imageview_store_data_package);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MarketSubViewHolder) convertView.getTag();
		}
		store = (HashMap) items.get(position);
		// These casts need String or other CharSequence values; any other type throws
		// ClassCastException.
		viewHolder.name.setText((CharSequence) store.get("name"));
		viewHolder.location.setText((CharSequence) store.get("location"));
		// "return" and "pack" must be non-null Strings, because equals on null throws. Both
		// branches set the visibility so recycled rows reset their badges.
		String isReturn = (String) store.get("return");
		if (isReturn.equals("1")) {
			viewHolder.refundBadge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.refundBadge.setVisibility(View.GONE);
		}
		String isPack = (String) store.get("pack");
		if (isPack.equals("1")) {
			viewHolder.dataPackageBadge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dataPackageBadge.setVisibility(View.GONE);
		}
		return convertView;
	}

}
