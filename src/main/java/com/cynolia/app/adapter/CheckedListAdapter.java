/*
 * Fills a list with one CheckedTextView row per Bundle, using layout and text view ids chosen by
 * the caller. Each row shows the Bundle's "data" string, getItem returns its "extra" value, and
 * the id is just the position. Rows are recycled through a CheckedViewHolder stored as the view
 * tag.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

public class CheckedListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	int layoutResId;
	int textViewResId;
	ArrayList list;

	public CheckedListAdapter(Context context, int layoutResId,
			int textViewResId, ArrayList list) {
		super();
		inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.textViewResId = textViewResId;
		this.list = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedViewHolder holder = null;
		// A fresh row is inflated and its text view is looked up once. A recycled row reuses the
		// holder saved in its tag, so convertView must come from this adapter.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new CheckedViewHolder();
			holder.checkedTextView = (CheckedTextView) convertView
					.findViewById(textViewResId);
			convertView.setTag(holder);
		} else {
			holder = (CheckedViewHolder) convertView.getTag();
		}
		Bundle bundle = (Bundle) list.get(position);
		holder.checkedTextView.setText(bundle.getString("data"));
		return convertView;
	}

}
