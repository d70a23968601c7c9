/*
 * Grid view that measures tall enough for all its rows, so it does not scroll by itself and can
 * sit inside a scrolling parent.
 */
package com.cynolia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NewGridView extends GridView {

	public NewGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NewGridView(Context context) {
		super(context);

	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the size bits of a measure spec, and AT_MOST lets the
		// grid take its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(
		Integer.MAX_VALUE >>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
