/*
 * Feeds a recommendation grid from a list of Bundles, one cell per Bundle, built from
 * gridview_recommend_item with an image, price, title, refund badge and share button. Child views
 * are found once per inflated cell and kept in a RecommendViewHolder on the cell's tag; recycled
 * cells take the holder back from the tag. The share button, shown only when "has_weitu" is "1",
 * gets a RecommendShareClickListener bound to this adapter and the goods id under "extra".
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

public class RecommendAdapter extends BaseAdapter {
    ArrayList<Bundle> items;
    Context context;
    LayoutInflater inflater;
    ImageLoader imageLoader;

    public RecommendAdapter(Context context, ArrayList<Bundle> items) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.imageLoader = AppUtils.getCache(context,
                4);
    }

    @Override
    public int getCount() {
        // There is no placeholder cell here: an empty list gives an empty grid.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the goods id string under "extra".
        return items.get(position).getString("extra");
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("position" + position);
        // This holder is used only when convertView is null; otherwise it is replaced by the one
        // on the recycled cell's tag.
        RecommendViewHolder vh = new RecommendViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_recommend_item,
                    null);
            vh.image = (ImageView) convertView
                    .findViewById(R.id.recommend_item_image);
            vh.price = (TextView) convertView
                    .findViewById(R.id.recommend_item_price);
            vh.title = (TextView) convertView
                    .findViewById(R.id.recommend_item_title);
            vh.refundIcon = (ImageView) convertView
                    .findViewById(R.id.imageview_store_refund);
            vh.weituButton = (Button) convertView
                    .findViewById(R.id.button_small_image);
           
            convertView.setTag(vh);
        } else {
            vh = (RecommendViewHolder) convertView.getTag();
        }
        // 初始化
        Bundle bundle = items.get(position);
        imageLoader.displayImage(vh.image,
                bundle.getString("image"));
        // The price is the raw string after a yuan sign, e.g. "8" shows as ￥8.
        vh.price.setText("￥" + bundle.getString("price"));
        vh.title.setText(bundle.getString("title"));
        // Only the exact string "1" shows the badge; both branches set visibility because a
        // recycled cell keeps the last goods' state.
        if (bundle.getString("is_tui").equals("1"))
            vh.refundIcon.setVisibility(View.VISIBLE);
        else
            vh.refundIcon.setVisibility(View.GONE);
        // "1" shows the button and binds it to this goods id; any other value hides it.
        if (bundle.getString("has_weitu").equals("1")) {
            vh.weituButton.setVisibility(View.VISIBLE);
            String goodsId = bundle.getString("extra");
            vh.weituButton.setOnClickListener(new RecommendShareClickListener(
                    this, goodsId));
        }
        else
            vh.weituButton.setVisibility(View.GONE);
        return convertView;
    }
}
