/*
 * Feeds a grid of tagged goods from a list of Bundles, one cell per Bundle, built from
 * gridview_goods_item with an image, title, price, refund badge and share button. An empty list
 * yields one disabled placeholder cell, a TextView with a no-results message, so the grid is never
 * blank. Goods cells keep their child views in a GoodsGridViewHolder on the cell's tag for reuse,
 * and each image view also carries its position as a string tag. For goods flagged to share, the
 * button gets a TaggedGoodsShareClickListener holding this adapter and the goods id under "extra".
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
import com.cynolia.app.download.HandlerCache;

import java.util.ArrayList;

public class TaggedGoodsAdapter extends BaseAdapter {
    HandlerCache handlerCache = new HandlerCache();
    /**
     * Held by reference, so a caller's change to the list shows once the grid is told to redraw.
     */
    ArrayList<Bundle> items; // gridView数据源
    Context context;
    LayoutInflater inflater;
    ImageLoader imageLoader;

    public TaggedGoodsAdapter(Context context, ArrayList<Bundle> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = AppUtils.getCache(context, 2);
    }

    @Override
    public int getCount() {
        // An empty list still yields one position for the placeholder: 0 items give 1, 3 items
        // give 3.
        return items.size() == 0 ? 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the goods id under "extra", the same value the share button passes on.
        return items.get(position).get("extra");
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // The no-results cell is no goods, so a tap on it opens nothing.
        return items.size() != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The empty check comes first, so position 0 of an empty list never reaches items.get.
        if (items.size() == 0) {
            // 没有数据
            TextView tv = new TextView(context);
            tv.setText("查不到合适的东西");
            // The placeholder has no tag, so if it is recycled into a goods position the branch
            // below inflates a new cell.
            convertView = tv;
        } else {// 正常显示商品
            GoodsGridViewHolder holder;
            // Child views are looked up only for a new cell or a recycled placeholder, which has no
            // tag; recycled goods cells reuse the tagged holder.
            if (convertView == null || convertView.getTag() == null) {
                holder = new GoodsGridViewHolder();
                convertView = inflater.inflate(
                        R.layout.gridview_goods_item, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.imageview_goods);
                holder.title = (TextView) convertView
                        .findViewById(R.id.textview_goods_title);
                holder.price = (TextView) convertView
                        .findViewById(R.id.textview_goods_price);
                holder.refundIcon = (ImageView) convertView
                        .findViewById(R.id.imageview_store_refund);
                holder.weituButton = (Button) convertView
                        .findViewById(R.id.button_small_image);
                convertView.setTag(holder);
            } else {
                holder = (GoodsGridViewHolder) convertView.getTag();
            }

            // 初始化
            Bundle bundle = items.get(position);
            // 以位置作为图片的tag标签
            holder.image
                    .setTag(String.valueOf(position));
            // The image's position tag, e.g. "3" for the fourth cell, sits on the image view,
            // while the holder sits on the cell, so neither overwrites the other.
            imageLoader.displayImage(holder.image,
                    bundle.getString("image"));
            holder.title.setText(bundle.getString("title"));
            // The price is the raw string after a yuan sign, e.g. "12.50" shows as ￥12.50.
            holder.price.setText("￥" + bundle.getString("price"));
            // Only the exact string "1" shows the badge; both branches set visibility because a
            // recycled cell keeps the last goods' state.
            if (bundle.getString("is_tui").equals("1"))
                holder.refundIcon.setVisibility(View.VISIBLE);
            else
                holder.refundIcon.setVisibility(View.GONE);
            // "1" shows the button and binds it to this goods id; any other value hides it.
            if (bundle.getString("has_weitu").equals("1")) {
                holder.weituButton.setVisibility(View.VISIBLE);
                String goodsId = bundle.getString("extra");
                holder.weituButton
                        .setOnClickListener(new TaggedGoodsShareClickListener(
                                this, goodsId));
            }
            else
                holder.weituButton.setVisibility(View.GONE);
        }
        return convertView;
    }

}
