/*
 * Binds Bundles to attention rows showing a head image from AppUtils.getCache(context, 1), a
 * title, time, address and a count badge. Views are recycled through convertView with an
 * AttentionViewHolder tag. getItem returns each bundle's "extra" value and getItemId returns the
 * position.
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

import java.util.ArrayList;

public class AttentionAdapter extends BaseAdapter {

	ArrayList items;
	Context context;
	LayoutInflater inflater;
	com.cynolia.app.download.HandlerCache helper = new com.cynolia.app.download.HandlerCache();

	ImageLoader imageLoader;
	
	public AttentionAdapter(Context context, ArrayList data){
		items = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		imageLoader = AppUtils.getCache(context, 1);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return ((Bundle)items.get(position)).get("extra");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttentionViewHolder viewHolder = null;
        // The five child views are inflated and looked up only for a new row; a recycled row
        // reuses the holder in its tag.
        if(convertView==null){
        	convertView = inflater.inflate(R.layout.listview_attention_item, null);
        	viewHolder = new AttentionViewHolder();
        	viewHolder.head = (ImageView)convertView.findViewById(R.id.imageview_head);
        	viewHolder.title = (TextView)convertView.findViewById(R.id.textview_title);
        	viewHolder.time = (TextView)convertView.findViewById(R.id.textview_time);
        	viewHolder.address = (TextView)convertView.findViewById(R.id.textview_address);
        	viewHolder.count = (TextView)convertView.findViewById(R.id.textview_count);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (AttentionViewHolder)convertView.getTag();
        }
        Bundle bundle = (Bundle)items.get(position);
        String image = bundle.getString("image");
        // This runs on every bind, new or recycled, so the head view is always given the current
        // bundle's URL.
        imageLoader.displayImage(viewHolder.head, image);
        viewHolder.title.setText(bundle.getString("title"));
        viewHolder.time.setText(bundle.getString("time"));
        viewHolder.address.setText(bundle.getString("address"));
        String count = bundle.getString("count");
        // A count of "0" hides the badge, and any other string is shown as it is, so "3" displays
        // 3. The key must be present, because equals on a null count throws. Both branches set the
        // visibility so a recycled row is reset.
        if(count.equals("0")){
        	viewHolder.count.setVisibility(View.GONE);
        }else{
        	viewHolder.count.setVisibility(View.VISIBLE);
        	viewHolder.count.setText(count);
        }
        return convertView;
	}
}
