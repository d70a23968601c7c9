package com.cynolia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one put-away or reminder cell, kept in the view's tag.
 */
class PutawayViewHolder2 {
    ImageView image;
    ImageView stateIcon;
    TextView title;
    TextView downTime;
    TextView price;
    Button linkButton;
    final PutawayAdapter2 outer;

    PutawayViewHolder2(PutawayAdapter2 outer) {
        super();
        this.outer = outer;
    }
}
