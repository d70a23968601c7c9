/*
 * Created once per inflated cell by PutawayGoodsAdapter, which fills the view fields and reads
 * them back from the tag on every bind; it also keeps that adapter.
 */
package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one put-away or reminder cell, kept in the view's tag.
 */
class PutawayGoodsViewHolder {
    ImageView image;
    ImageView stateIcon;
    TextView title;
    TextView downTime;
    TextView price;
    Button linkButton;
    final PutawayGoodsAdapter adapter;

    PutawayGoodsViewHolder(PutawayGoodsAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
