/*
 * Binds each Bundle to an agent row showing its title, its info text and an image from
 * AppUtils.getCache(context, 4). A sign label appears only when "sign" is "1". Rows are recycled
 * through convertView, with an ImageTextViewHolder stored as the row's tag.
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

public class AgentGroupAdapter extends BaseAdapter {

	ArrayList items;
	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	
	public AgentGroupAdapter(Context context, ArrayList data){
		items = data;
		this.context = context;
		imageLoader = AppUtils.getCache(context, 4);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bundle's "extra" value rather than the Bundle itself, so click handlers
		// receive that value.
		return ((Bundle)items.get(position)).get("extra");
	}

	@Override
	public long getItemId(int position) {
		// Always returns 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextViewHolder viewHolder = null;
        // A row is inflated only when none is recycled. Its views are looked up once and kept in
        // the tag, so later binds skip findViewById.
        if(convertView==null){
        	convertView = inflater.inflate(R.layout.listview_agent_group_item, null);
        	viewHolder = new ImageTextViewHolder();
        	viewHolder.titleTextView = (TextView)convertView.findViewById(R.id.textview_agent_title);
        	viewHolder.signTextView = (TextView)convertView.findViewById(R.id.textview_agent_sign);
        	viewHolder.infoTextView = (TextView)convertView.findViewById(R.id.textview_agent_info);
        	viewHolder.image = (ImageView)convertView.findViewById(R.id.imageview_agent);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ImageTextViewHolder)convertView.getTag();
        }
        Bundle bundle = (Bundle)items.get(position);
        viewHolder.titleTextView.setText(bundle.getString("title"));
        String sign = bundle.getString("sign");
        // Every bundle must carry "sign": a missing key gives null, and equals then throws. Both
        // branches set the visibility because a recycled row keeps its last state.
        if (sign.equals("1")) {
			viewHolder.signTextView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.signTextView.setVisibility(View.GONE);
		}
        viewHolder.infoTextView.setText(bundle.getString("info"));
        String imageUrl = bundle.getString("image");
        imageLoader.displayImage(viewHolder.image, imageUrl);
        return convertView;
	}

}
