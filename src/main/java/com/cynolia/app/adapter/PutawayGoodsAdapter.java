/*
 * Grid adapter that binds each Bundle in the list to a put-away or reminder cell. It sets the
 * title, the price with a yuan sign, the down time and the picture through its own ImageLoader. It
 * also picks a state icon from "state" and a link button from "type". Cells are recycled through a
 * PutawayGoodsViewHolder kept as the view's tag, so every bind sets every view again. The link
 * button passes the bundle's "link" to a PutawayLinkClickListener, which opens it.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.cynolia.app.AppConfig;
import com.cynolia.app.R;

import java.util.ArrayList;

/**
 * 您上架的东西/小提醒界面中商品gridView的适配器
 */
public class PutawayGoodsAdapter extends BaseBundleAdapter {
    /**
     * Created once in the constructor and shared by every cell of this adapter.
     */
    ImageLoader imageLoader;

    /**
     * The list and context go to BaseBundleAdapter, which supplies the list and inflater used
     * below.
     */
    public PutawayGoodsAdapter(ArrayList<Bundle> items, Context context) {
        super(items, context);
        // This adapter builds its own ImageLoader on AppConfig.mediumImageDirectory instead of
        // calling AppUtils.getCache.
        imageLoader = new ImageLoader(context,
                AppConfig.mediumImageDirectory);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        PutawayGoodsViewHolder vh;
        // Child views are looked up only for a new cell; recycled cells reuse the tagged holder.
        if (convertView == null) {
            // The layout is inflated with no parent, so the grid supplies the cell's layout
            // params.
            convertView = inflater.inflate(R.layout.gridview_putaway_or_remind_item,
                    null);
            // The holder keeps a reference to this adapter.
            vh = new PutawayGoodsViewHolder(this);
            vh.image = (ImageView) convertView
                    .findViewById(R.id.imageview_goods);
            vh.stateIcon = (ImageView) convertView
                    .findViewById(R.id.imageview_state);
            vh.title = (TextView) convertView
                    .findViewById(R.id.textview_goods_title);
            vh.downTime = (TextView) convertView.findViewById(R.id.textview_time);
            vh.price = (TextView) convertView
                    .findViewById(R.id.textview_goods_price);
            vh.linkButton = (Button) convertView
                    .findViewById(R.id.button_link);
            convertView.setTag(vh);
        } else {
            // Recycled views come from this adapter, so their tag is always the holder set above.
            vh = (PutawayGoodsViewHolder) convertView.getTag();
        }
        // 初始化
        Bundle bundle = list.get(position);
        // position indexes the list from BaseBundleAdapter directly; title, price, down_time and
        // picture are read without defaults.
        vh.title.setText(bundle.getString("title"));
        // A price of "12.5" shows as "￥12.5"; a missing key gives "￥null" through string
        // concatenation.
        vh.price.setText("￥" + bundle.getString("price"));
        // "down_time" is shown exactly as the bundle holds it.
        vh.downTime.setText(bundle.getString("down_time"));
        
        // A new URL is passed on every bind, so a recycled cell is asked to load the current
        // item's picture.
        imageLoader.displayImage(vh.image,
                bundle.getString("picture"));
        
        // "0" and any unknown value hide the icon, while "1" and "2" pick the two drawables; the
        // key must be present.
        String state = bundle.getString("state");
        if(state.equals("0")){
            vh.stateIcon.setVisibility(View.GONE);
        }else if(state.equals("1")){
            vh.stateIcon.setVisibility(View.VISIBLE);
            vh.stateIcon.setImageResource(R.drawable.ic_undercarriage);
        }else if(state.equals("2")){
            vh.stateIcon.setVisibility(View.VISIBLE);
            vh.stateIcon.setImageResource(R.drawable.ic_u_delete);
        }else{
            vh.stateIcon.setVisibility(View.GONE);
        }
        
        // Only "tb" and "ali" show the link button, each with its own background; "weixin" and
        // unknown types hide it.
        String type = bundle.getString("type");
        // type.equals needs the "type" key just as the state check needs "state".
        if(type.equals("tb")){
            vh.linkButton.setVisibility(View.VISIBLE);
            vh.linkButton.setBackgroundResource(R.drawable.ic_tblj);
        }else if(type.equals("ali")){
            vh.linkButton.setVisibility(View.VISIBLE);
            vh.linkButton.setBackgroundResource(R.drawable.ic_allj);
        }else if(type.equals("weixin")){
            // This branch does the same as the final else.
            vh.linkButton.setVisibility(View.GONE);
        }else{
            vh.linkButton.setVisibility(View.GONE);
        }
        
        // A listener is attached on every bind, even when the button is hidden, so recycled cells
        // never keep an old link.
        String link = bundle.getString("link");
        vh.linkButton.setOnClickListener(new PutawayLinkClickListener(this, link));
        return convertView;
    }

}
