/*
 * Builds store category rows. Each row shows the Bundle's "name", a show button that calls
 * loadGoods on the StoreActivity with the category's "content", and a flow of child buttons, one
 * for each Bundle in "child". The child buttons come from ButtonFactory and are rebuilt on every
 * bind.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;
import com.cynolia.app.R;
import com.cynolia.app.StoreActivity;
import com.cynolia.app.view.ButtonFactory;

import java.util.ArrayList;

public class StoreTypeAdapter extends BaseBundleAdapter {

	StoreActivity activity;

	public StoreTypeAdapter(ArrayList list, Context context) {
		super(list, context);

		// The cast makes a StoreActivity context a precondition, and any other Context throws
		// ClassCastException at construction.
		activity = (StoreActivity) context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreTypeViewHolder holder = null;
		if (convertView == null) {
			holder = new StoreTypeViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_store_type_item,
					null);
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.textView_title);
			holder.showButton = (Button) convertView
					.findViewById(R.id.button_show);
			holder.tagLayout = (FlowLayout) convertView
					.findViewById(R.id.flowLayout_content);
			convertView.setTag(holder);
		} else {
			holder = (StoreTypeViewHolder) convertView.getTag();
		}

		Bundle bundle = list.get(position);
		holder.titleTextView.setText(bundle.getString("name"));

		final String content = bundle.getString("content");

		// An empty content string hides the button, so that category offers nothing to load.
		if (content.length() == 0) {
			holder.showButton.setVisibility(View.GONE);
		} else {
			holder.showButton.setVisibility(View.VISIBLE);
			holder.showButton
					.setOnClickListener(new StoreTypeButtonListener(this, content));
		}

		ArrayList<Bundle> children = bundle.getParcelableArrayList("child");
		// Clearing first stops a recycled row from keeping the previous category's child buttons.
		holder.tagLayout.removeAllViews();
		if (children != null) {
			ButtonFactory factory = ButtonFactory.getInstance();

			for (int i = 0; i < children.size(); i++) {
				String name = children.get(i).getString("name");
				String count = children.get(i).getString("count");
				String childContent = children.get(i).getString("content");

				// A count of "-1" leaves the name bare. Any other count is appended, so the name
				// "Shoes" with count "12" becomes "Shoes(12)".
				if (!count.equals("-1"))
					name = name + "(" + count + ")";
				System.out.println(name);
				Button button = factory.createButton(name, context);
				button.setOnClickListener(new StoreChildButtonListener(this, childContent));
				holder.tagLayout.addView(button);

			}

		}
		return convertView;
	}
}
