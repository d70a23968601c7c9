/*
 * Shows library entries held as Bundles. Each row shows the title, price and full "date_add" text,
 * the month as a Chinese name, the day, a refund badge and a grid of "thumb" images through
 * ImageGridAdapter. One CommodityButtonListener built from "pro_id" and "weitu_id" serves both the
 * info button and the share text. getItem and getItemId return null and 0 for every position.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolia.app.R;

import java.util.ArrayList;

public class SmallImageLibraryAdapter extends BaseAdapter {

	ArrayList items = new ArrayList();
	Context context;
	LayoutInflater inflater;

	public SmallImageLibraryAdapter(Context context, ArrayList data) {
		items = data;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Maps a two-digit month string to the Chinese name at the same index: "05" matches english[4]
	 * and returns chinese[4]. A single-digit "5", or anything else, returns "**".
	 */
	public String toChineseMonth(String month) {
		String[] chinese = { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
				"九月", "十月", "十一月", "十二月" };
		String[] english = { "01", "02", "03", "04", "05", "06", "07", "08",
				"09", "10", "11", "12" };
		for (int i = 0; i < 12; i++) {
			if (month.equals(english[i])) {
				return chinese[i];
			}
		}
		return "**";
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SmallImageLibraryViewHolder viewHolder = null;
		// Only new rows are inflated and have their views looked up.
		if (convertView == null) {
			viewHolder = new SmallImageLibraryViewHolder();
			convertView = inflater.inflate(R.layout.listview_small_image_library, null);
			viewHolder.titleTextView = (TextView) convertView
					.findViewById(R.id.textview_title);
			viewHolder.dayTextView = (TextView) convertView
					.findViewById(R.id.textview_day);
			viewHolder.monthTextView = (TextView) convertView
					.findViewById(R.id.textview_month);
			viewHolder.timeTextView = (TextView) convertView
					.findViewById(R.id.textview_time);
			viewHolder.contentGrid = (GridView) convertView
					.findViewById(R.id.gridview_content);
			viewHolder.timeTextView = (TextView) convertView
					.findViewById(R.id.textview_time);
			viewHolder.shareTextView = (TextView) convertView
					.findViewById(R.id.textview_towechat);
			viewHolder.deleteTextView = (TextView) convertView
					.findViewById(R.id.textview_del);
			viewHolder.refundImage = (ImageView) convertView
					.findViewById(R.id.imageview_store_refund);
			viewHolder.infoButton = (Button) convertView
					.findViewById(R.id.button_info);
			viewHolder.priceTextView = (TextView) convertView
					.findViewById(R.id.textView_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SmallImageLibraryViewHolder) convertView.getTag();
		}

		Bundle bundle = (Bundle) items.get(position);
		viewHolder.titleTextView.setText(bundle.getString("title"));
		String date = bundle.getString("date_add");
		viewHolder.timeTextView.setText(date);

		// "date_add" must be non-null, because split runs outside the try. "A-07-15" splits into
		// three parts, giving chinese[6] as the month text and "15" as the day. With fewer than
		// three parts the indexing throws inside the try, and both views show "$$".
		String[] day_and_month = date.split("-");
		try {
			viewHolder.monthTextView.setText(toChineseMonth(day_and_month[1]));
			viewHolder.dayTextView.setText(day_and_month[2]);
		} catch (Exception e) {
			viewHolder.monthTextView.setText("$$");
			viewHolder.dayTextView.setText("$$");
		}

		// A new grid adapter is set on every bind, so a recycled row shows the current entry's
		// thumbnails.
		ImageGridAdapter photoAdapter = new ImageGridAdapter(context,
				bundle.getStringArray("thumb"));
		viewHolder.contentGrid.setAdapter(photoAdapter);
		viewHolder.priceTextView.setText(bundle.getString("price"));
		// Only "0" hides the refund badge; any other non-null value shows it.
		if (bundle.getString("is_tui").equals("0")) {
			viewHolder.refundImage.setVisibility(View.GONE);
		} else {
			viewHolder.refundImage.setVisibility(View.VISIBLE);
		}

		String proId = bundle.getString("pro_id");
		String weituId = bundle.getString("weitu_id");
		// The listener is rebuilt on every bind so that both views of a recycled row act on the
		// current entry's ids.
		CommodityButtonListener buttonListener = new CommodityButtonListener(
				this, proId, weituId);

		viewHolder.infoButton.setOnClickListener(buttonListener);
		viewHolder.shareTextView.setOnClickListener(buttonListener);

		return convertView;
	}

}
