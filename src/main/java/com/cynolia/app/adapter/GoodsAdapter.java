/*
 * Binds goods Bundles to rows showing an image from AppUtils.getCache(context, 2), a title, a
 * price with a ￥ prefix, a merchant, a refund badge and a small-image button. The "is_tui" and
 * "has_weitu" flags show their views only when they are exactly "1". Rows are recycled with a
 * GoodsViewHolder tag. getItem returns "extra" and getItemId returns the position.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {

	ArrayList items;
	Context context;
	LayoutInflater inflater;
	com.cynolia.app.download.HandlerCache helper = new com.cynolia.app.download.HandlerCache();

	ImageLoader imageLoader;
	
	public GoodsAdapter(Context context, ArrayList data){
		items = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		imageLoader = AppUtils.getCache(context, 2);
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
		GoodsViewHolder viewHolder = null;
        // Only new rows are inflated and have their six child views looked up.
        if(convertView==null){
        	convertView = inflater.inflate(R.layout.listview_goods_item, null);
        	viewHolder = new GoodsViewHolder();
        	viewHolder.image = (ImageView)convertView.findViewById(R.id.imageview_goods);
        	viewHolder.title = (TextView)convertView.findViewById(R.id.textview_goods_title);
        	viewHolder.price = (TextView)convertView.findViewById(R.id.textview_goods_price);
        	viewHolder.merchant = (TextView)convertView.findViewById(R.id.textview_goods_merchant);
        	viewHolder.refundBadge = (ImageView)convertView.findViewById(R.id.imageview_store_refund);
        	viewHolder.smallImageButton = (Button)convertView.findViewById(R.id.button_small_image);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (GoodsViewHolder)convertView.getTag();
        }
        Bundle bundle = (Bundle)items.get(position);
        String image = bundle.getString("image");
        imageLoader.displayImage(viewHolder.image, image);
        viewHolder.title.setText(bundle.getString("title"));
        // A price of "12.5" is shown as "￥12.5".
        viewHolder.price.setText("￥" + bundle.getString("price"));
        viewHolder.merchant.setText(bundle.getString("merchant"));
        // Both flags must be present, because equals on null throws. Each branch sets the
        // visibility so a recycled row never keeps the previous item's badge or button.
        if (bundle.getString("is_tui").equals("1")) {
			viewHolder.refundBadge.setVisibility(View.VISIBLE);
		}else{
			viewHolder.refundBadge.setVisibility(View.GONE);
		}
        if (bundle.getString("has_weitu").equals("1")) {
			viewHolder.smallImageButton.setVisibility(View.VISIBLE);
			// A new listener is set on every bind, so a recycled row's button acts on the current
			// item's "extra". When the button is hidden, the old listener stays but the GONE
			// button cannot be clicked.
			viewHolder.smallImageButton.setOnClickListener(new GoodsShareClickListener(context, bundle.getString("extra")));
		}else{
			viewHolder.smallImageButton.setVisibility(View.GONE);
		}
        return convertView;
	}
}
