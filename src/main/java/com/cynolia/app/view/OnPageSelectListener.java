/*
 * Callback that receives the page number a user picked in the page selector.
 */
package com.cynolia.app.view;

public interface OnPageSelectListener {

	void onPageSelect(int pageNum);

}
