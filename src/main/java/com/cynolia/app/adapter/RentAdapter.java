/*
 * Lists rent entries from Bundles. Each row shows a type badge, an optional "new" marker, a title,
 * a phone number and a date. Row views are found once per inflation and kept in a RentViewHolder
 * tag, then rebound from the Bundle at the given position.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynolia.app.R;

import java.util.ArrayList;

public class RentAdapter extends BaseAdapter {

	Context context;
	ArrayList list;
	LayoutInflater inflater;

	public RentAdapter(Context context, ArrayList list) {
		super();
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return ((Bundle) list.get(position)).get("extra");
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.listview_store_rent_item, null);
			holder = new RentViewHolder();
			holder.typeTextView = (TextView) convertView
					.findViewById(R.id.textview_rent_type);

			holder.newTextView = (TextView) convertView
					.findViewById(R.id.textview_rent_new);

			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.textview_rent_title);

			holder.phoneTextView = (TextView) convertView
					.findViewById(R.id.textview_rent_phone);

			holder.dateTextView = (TextView) convertView
					.findViewById(R.id.textview_rent_date);

			convertView.setTag(holder);
		} else {
			holder = (RentViewHolder) convertView.getTag();
		}
		// When position is past the end of the list, the row is returned without rebinding instead
		// of throwing.
		if (list.size() > position) {
			Bundle bundle = (Bundle) list.get(position);

			String type = bundle.getString("type");
			// Type codes "1" to "4" each set their own label and background, and any other code
			// leaves the badge untouched.
			if (type.equals("1")) {
				holder.typeTextView.setText("出租");
				holder.typeTextView.setBackgroundResource(R.drawable.shape_bg_rent1);
			} else if (type.equals("2")) {
				holder.typeTextView.setText("转让");
				holder.typeTextView.setBackgroundResource(R.drawable.shape_bg_rent2);
			} else if (type.equals("3")) {
				holder.typeTextView.setText("求租");
				holder.typeTextView.setBackgroundResource(R.drawable.shape_bg_rent3);
			} else if (type.equals("4")) {
				holder.typeTextView.setText("求购");
				holder.typeTextView.setBackgroundResource(R.drawable.shape_bg_rent4);
			}

			// Only "0" hides the marker, and any other value such as "1" shows it. Both branches
			// set visibility, so recycled rows are reset.
			if (bundle.getString("new").equals("0")) {
				holder.newTextView.setVisibility(View.GONE);
			} else {
				holder.newTextView.setVisibility(View.VISIBLE);
			}
			holder.titleTextView.setText(bundle.getString("title"));
			holder.phoneTextView.setText(bundle.getString("phone"));
			holder.dateTextView.setText(bundle.getString("date"));
		}
		return convertView;
	}
}
