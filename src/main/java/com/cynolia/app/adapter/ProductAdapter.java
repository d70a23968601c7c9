/*
 * Product list rows built on BaseBundleAdapter. Each row shows a head image, name, date, price, a
 * thumbnail grid and an optional refund marker. Its info, share and library controls share one
 * ProductButtonListener that holds the row's Bundle. Views are looked up once per inflated row and
 * kept in a ProductViewHolder tag.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;

import java.util.ArrayList;

public class ProductAdapter extends BaseBundleAdapter {

	ImageLoader imageLoader;

	public ProductAdapter(ArrayList list, Context context) {
		super(list, context);
		imageLoader = AppUtils.getCache(context, 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProductViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_small_image_goods,
					null);
			holder = new ProductViewHolder();
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.imageView_head);
			holder.nameTextView = (TextView) convertView
					.findViewById(R.id.textView_shopkeeper_name);
			holder.contentGrid = (GridView) convertView
					.findViewById(R.id.gridView_content);

			holder.dateTextView = (TextView) convertView
					.findViewById(R.id.textView_time);
			holder.priceTextView = (TextView) convertView
					.findViewById(R.id.textView_price);

			holder.infoButton = (Button) convertView
					.findViewById(R.id.button_info);

			holder.refundImage = (ImageView) convertView
					.findViewById(R.id.imageView_store_refund);

			holder.shareTextView = (TextView) convertView
					.findViewById(R.id.textView_towechat);
			holder.libraryTextView = (TextView) convertView
					.findViewById(R.id.textView_toimagelibary);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// The base class types list as ArrayList<Bundle>, so no cast is needed here even though
		// the constructor takes a raw list.
		Bundle bundle = list.get(position);

		imageLoader.displayImage(holder.headImage, bundle.getString("face"));
		holder.nameTextView.setText(bundle.getString("name"));
		holder.dateTextView.setText(bundle.getString("data"));
		holder.priceTextView.setText(bundle.getString("price"));

		String is_tui = bundle.getString("is_tui");
		// Only the exact string "1" shows the marker and any other value hides it, so a recycled
		// row never keeps the previous row's marker.
		if (is_tui.equals("1")) {
			holder.refundImage.setVisibility(View.VISIBLE);
		} else {
			holder.refundImage.setVisibility(View.GONE);
		}

		// The listener captures the whole Bundle, so the info, share and library clicks each read
		// their own key when clicked.
		ProductButtonListener listener = new ProductButtonListener(this,
				bundle);
		holder.infoButton.setOnClickListener(listener);

		// This overwrites the "data" text set above, so the date view ends up showing the value of
		// "date".
		holder.dateTextView.setText(bundle.getString("date"));
		holder.shareTextView.setOnClickListener(listener);
		holder.libraryTextView.setOnClickListener(listener);

		ImageGridAdapter adapter = new ImageGridAdapter(context,
				bundle.getStringArray("thumb"));
		holder.contentGrid.setAdapter(adapter);
		return convertView;
	}
}
