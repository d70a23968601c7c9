/*
 * Toggles the pick mark of one share image and caps picks at nine. Below nine, a tap flips the
 * button and its flag in the adapter's selected array. At nine, a tap can only clear a picked
 * image; otherwise a toast refuses. setPosition must run before clicks.
 */
package com.cynolia.app.adapter;

import android.view.View;
import android.widget.Toast;

class SelectClickListener implements View.OnClickListener {
	int position;
	final WechatShareAdapter adapter;
	SelectClickListener(WechatShareAdapter adapter) {
		this.adapter = adapter;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// 检查选中的数量、最多9张

		int selectedCount;
		if ((selectedCount = adapter.getSelectedCount()) < 9) {

			view.setSelected(!view.isSelected());

			adapter.selected[this.position] = view.isSelected(); // 记录选勾造状态
			adapter.callback.updateConfirmButton(adapter.getSelectedCount());

		} else {

			if (view.isSelected()) {
				view.setSelected(false);
				// Passes the count before the change minus one, e.g. 9 becomes 8, instead of
				// counting again.
				adapter.callback.updateConfirmButton(selectedCount - 1);
				adapter.selected[this.position] = view.isSelected(); // 记录选勾造状态
			} else {
				Toast.makeText(adapter.context, "只能选择9张图片", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
