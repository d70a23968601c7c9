/*
 * On a tap, opens an ImagePreviewDialog at the tapped position over the adapter's items, sharing
 * its selected array. On dismissal, PreviewDismissListener refreshes the grid and the confirm
 * button.
 */
package com.cynolia.app.adapter;

import android.app.Dialog;
import android.view.View;

import com.cynolia.app.view.ImagePreviewDialog;

class WechatShareImageClickListener implements View.OnClickListener {
	int position;
	final WechatShareAdapter adapter;
	WechatShareImageClickListener(WechatShareAdapter adapter) {
		this.adapter = adapter;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 弹出大图
		Dialog dialog = new ImagePreviewDialog(adapter.context, adapter.items,
				this.position, adapter.selected).show();
		dialog.show();
		dialog.setOnDismissListener(new PreviewDismissListener(this));
	}

}
