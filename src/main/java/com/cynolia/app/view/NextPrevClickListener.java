/*
 * Handles the next and previous buttons of the page selector; it reads the current page from the
 * edit box hint and the total from the total label.
 */
package com.cynolia.app.view;

import android.view.View;

import com.cynolia.app.R;

class NextPrevClickListener implements View.OnClickListener {

	final PageSelector selector;

	NextPrevClickListener(PageSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.textview_next_paper) {
			String hint = selector.pageEdit.getHint().toString().trim();
			String total = selector.totalPapersView.getText().toString();

			// The check compares text, not numbers: hint "5" with total "5" does nothing, while
			// hint "3" with total "5" selects page 4 and hides the selector.
			if (!hint.equals(total)) {
				int paperNum = Integer.parseInt(hint);
				selector.pageEdit.setText("");
				selector.callback.onPageSelect(++paperNum);
				selector.setVisibility(View.GONE);
			}
		} else if (v.getId() == R.id.textview_previous_paper) {
			String hint = selector.pageEdit.getHint().toString().trim();
			String total = selector.totalPapersView.getText().toString();

			// Previous does nothing only when the hint is exactly "1".
			if (!hint.equals("1")) {
				int paperNum = Integer.parseInt(hint);
				selector.pageEdit.setText("");
				selector.callback.onPageSelect(--paperNum);
				selector.setVisibility(View.GONE);
			}
		}
	}

}
