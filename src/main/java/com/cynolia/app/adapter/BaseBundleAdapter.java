/*
 * Base list adapter over a list of Bundles. It answers count, item and id lookups from the Bundle
 * at each position, and leaves row building to subclasses, which override getView and use the
 * shared inflater, list and context fields.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class BaseBundleAdapter extends BaseAdapter {

	LayoutInflater inflater;
	ArrayList<Bundle> list = new ArrayList<Bundle>();

	Context context;

	public BaseBundleAdapter(ArrayList<Bundle> list, Context context) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public ArrayList<Bundle> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position).getString("extra");
	}

	@Override
	public long getItemId(int position) {
		String id = list.get(position).getString("id");
		// A missing "id" gives 0. A present one must parse as an int, so "42" gives 42 and a
		// non-numeric string throws NumberFormatException.
		return id != null ? Integer.parseInt(id) : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
