/*
 * Once the image preview dialog closes, redraws the share grid and sets the confirm button from
 * the current count of selected flags, so both match the adapter's selection array.
 */
package com.cynolia.app.adapter;

import android.content.DialogInterface;

class PreviewDismissListener implements DialogInterface.OnDismissListener {
	final WechatShareImageClickListener parent;
	PreviewDismissListener(WechatShareImageClickListener clickListener) {
		this.parent = clickListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		parent.adapter.notifyDataSetChanged();
		parent.adapter.callback.updateConfirmButton(parent.adapter.getSelectedCount());
	}
}
