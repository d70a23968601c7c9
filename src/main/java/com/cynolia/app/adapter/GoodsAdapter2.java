/*
 * Feeds a goods grid from a list of Bundles, one cell per Bundle, built from gridview_goods_item
 * with an image, title, price, refund badge and share button. When the list is empty the adapter
 * reports one disabled cell instead, a plain TextView with a no-results message, so the grid is
 * never blank. Goods cells keep their child views in a GoodsGridViewHolder on the cell's tag, so
 * recycled cells skip the lookups. For goods flagged to share, the share button gets a
 * GoodsShareClickListener carrying the id from the Bundle's "extra" key.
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

/**
 * 商品Gridview适配器
 */
public class GoodsAdapter2 extends BaseAdapter {
    /**
     * Held by reference, so a caller's change to the list shows once the grid is told to redraw.
     */
    ArrayList<Bundle> items; // gridView数据源
    Context context;
    LayoutInflater inflater;
    ImageLoader imageLoader; // 图片加载器

    public GoodsAdapter2(Context context, ArrayList<Bundle> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = AppUtils.getCache(context, 2);
    }

    @Override
    public int getCount() {
        // An empty list still yields one position, the placeholder: 0 items give 1, 5 items give
        // 5.
        return items.size() == 0 ? 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the goods id under "extra", the same value the share button passes on.
        return items.get(position).get("extra");
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids do not tell cells apart.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // The no-results cell is no goods, so a tap on it opens nothing.
        return items.size() != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("getview  ll   " + position);
        // The empty check comes first, so position 0 of an empty list never reaches items.get.
        if (items.size() == 0) {
            // 没有数据
            TextView tv = new TextView(context);
            tv.setText("查不到合适的东西");
            // The placeholder has no tag, which is how the goods branch knows to inflate a new
            // cell if this view is recycled.
            convertView = tv;
        } else {// 正常显示商品
            GoodsGridViewHolder holder;
            // Child views are looked up only for a new cell or a recycled placeholder, which has no
            // tag; a recycled goods cell reuses the holder stored in its tag.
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
            // Same rule for the share button: "1" shows it and binds a listener for this cell's
            // goods id, anything else hides it.
            if (bundle.getString("has_weitu").equals("1")) {
                holder.weituButton.setVisibility(View.VISIBLE);
                String goodsId = bundle.getString("extra");
                holder.weituButton
                        .setOnClickListener(new GoodsShareClickListener(context,
                                goodsId));
            } else
                holder.weituButton.setVisibility(View.GONE);
        }
        return convertView;
    }

}
