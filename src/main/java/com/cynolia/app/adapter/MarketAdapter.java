/*
 * Shows a list of floors, each a HashMap with a "floor" label and a "data" list of stores. Each
 * row shows its label and fills a nested ListView with a fresh MarketSubAdapter over that floor's
 * stores. Clicks on those stores open StoreActivity through MarketItemClickListener.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynolia.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MarketAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	LayoutInflater inflater;
	
	public MarketAdapter(Context context, ArrayList data){
		super();
		this.context = context;
		items = data;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Returns the floor label at the position through toString. A missing "floor" key throws
	 * NullPointerException.
	 */
	public String getFloor(int position){
		HashMap floor = (HashMap)items.get(position);
		return floor.get("floor").toString();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the floor map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MarketViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MarketViewHolder();
			convertView = inflater.inflate(R.layout.listview_market_item, null);
			viewHolder.floor = (TextView)convertView.findViewById(R.id.textview_market_floor);
			viewHolder.floorList = (ListView)convertView.findViewById(R.id.listview_market_floor);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (MarketViewHolder)convertView.getTag();
		}
		HashMap floor = (HashMap)items.get(position);
		viewHolder.floor.setText(floor.get("floor").toString());
		
		ArrayList data = (ArrayList)floor.get("data");
		// A new adapter and listener are built on every bind, so a recycled row always shows the
		// current floor's stores.
		MarketSubAdapter marketSubAdapter = new MarketSubAdapter(context, data);
		viewHolder.floorList.setAdapter(marketSubAdapter);
		viewHolder.floorList.setOnItemClickListener(new MarketItemClickListener(this));
		 
		return convertView;
	}
}
