package com.cynolia.app.adapter;

import android.app.Dialog;
import android.view.View;

import com.cynolia.app.view.ImagePreviewDialog;

/**
 * Opens a preview starting at this position that shares the selected array, then refreshes the
 * grid when it closes.
 */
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
		Dialog d1 = new ImagePreviewDialog(adapter.context, adapter.items,
				this.position, adapter.selected).show();
		d1.show();
		d1.setOnDismissListener(new PreviewDismissListener(this));
	}

}
