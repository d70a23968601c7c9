/*
 * Binds user Bundles from the inherited list into rows showing the nick, the date, a count badge
 * that is hidden at "0", and an icon picked from "type". Rows are recycled through a
 * PutawayViewHolder tag.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolia.app.R;

import java.util.ArrayList;

public class PutawayAdapter extends BaseBundleAdapter {

	public PutawayAdapter(ArrayList data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PutawayViewHolder viewHolder = null;
        if(convertView==null){
        	viewHolder = new PutawayViewHolder(this);
        	convertView = inflater.inflate(R.layout.listview_putaway_or_outremind_item, null);
        	viewHolder.image = (ImageView)convertView.findViewById(R.id.imageview_head);
        	viewHolder.title = (TextView)convertView.findViewById(R.id.textview_title);
        	viewHolder.time = (TextView)convertView.findViewById(R.id.textview_time);
        	viewHolder.count = (TextView)convertView.findViewById(R.id.textview_count);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (PutawayViewHolder)convertView.getTag();
        }
        Bundle userInfo = list.get(position);
        viewHolder.title.setText(userInfo.getString("nick"));
        String count = userInfo.getString("count");
        // "count" must be present, because equals on null throws. A count of "5" shows 5. Both
        // branches set the visibility to reset recycled rows.
        if (count.equals("0")) {
			viewHolder.count.setVisibility(View.GONE);
		}else{
			viewHolder.count.setVisibility(View.VISIBLE);
			viewHolder.count.setText(count);
		}
        viewHolder.time.setText(userInfo.getString("date"));
        String type = userInfo.getString("type");
        // Only "weixin", "tb" and "ali" choose an icon. For any other type the image is left as it
        // was, so a recycled row keeps its former icon. A null type throws.
        if (type.equals("weixin")) {
			viewHolder.image.setImageResource(R.drawable.ic_tx_wx);
		}else if (type.equals("tb")) {
			viewHolder.image.setImageResource(R.drawable.ic_tx_tb);
		}else if (type.equals("ali")) {
			viewHolder.image.setImageResource(R.drawable.ic_tx_al);
		}
        return convertView;
	}

}
