/*
 * Handles the Enter key in the page selector's edit box. A page number from 1 to the shown total
 * is passed to the selector's callback, and then the box is cleared, the selector hidden and the
 * keyboard toggled.
 */
package com.cynolia.app.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cynolia.app.download.AppUtils;

class EnterKeyListener implements View.OnKeyListener {

	final PageSelector selector;

	EnterKeyListener(PageSelector selector) {
		this.selector = selector;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER: {
				EditText editText = selector.pageEdit;
				String text = editText.getText().toString().trim();
				if (text.length() == 0) {
					break;
				}
				int paperNum = Integer.parseInt(text);
				int total = Integer.parseInt(selector.totalPapersView.getText().toString());
				if (paperNum >= 1 && paperNum <= total) {
					editText.setText("");
					selector.callback.onPageSelect(paperNum);
					selector.setVisibility(View.GONE);
					AppUtils.toggleKeyboard(selector.getContext());
				}
			}
			break;
		}
		// Returns false for every key, so the edit box still handles the event itself.
		return false;
	}
}
