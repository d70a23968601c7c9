/*
 * A new listener is made on each bind with that cell's link, so a tap always opens the link of the
 * item currently shown.
 */
package com.cynolia.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the goods link in the browser through the adapter's context.
 */
class PutawayLinkClickListener implements View.OnClickListener {

	private final String link;
	final PutawayGoodsAdapter adapter;
	PutawayLinkClickListener(PutawayGoodsAdapter adapter, String link) {
		this.adapter = adapter;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		// Uri.parse accepts any string; the system picks an app that handles the view action for
		// the result.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		adapter.context.startActivity(intent);
	}

}
