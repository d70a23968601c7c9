/*
 * Page picker made of previous and next buttons, an edit box and a total-pages label. The current
 * page exists only as the edit box hint set by setPageInfo. The Enter key, next and previous
 * listeners read that hint and the total, pass the new page to the callback and hide the whole
 * selector.
 */
package com.cynolia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolia.app.R;

public class PageSelector extends RelativeLayout {

	TextView totalPapersView;

	TextView previousButton;

	TextView nextButton;

	EditText pageEdit;

	OnPageSelectListener callback;

	/**
	 * Every constructor inflates the layout and wires the views.
	 */
	public PageSelector(Context context) {
		this(context, null);

	}

	public PageSelector(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.view_paper_selector, this);
		this.init();
	}

	public PageSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_paper_selector, this);
		this.init();
	}

	/**
	 * 初始化
	 */
	public void init() {
		this.findViews();
		this.bindListeners();
	}

	/**
	 * 设置分页信息
	 * 
	 * @param hint
	 *            提示文字
	 * @param total
	 *            总页数
	 */
	public void setPageInfo(String hint, String total) {
		// A null or blank hint falls back to "1", which the next and previous buttons then read as
		// the current page.
		if (hint == null || hint.trim().length() == 0) {
			pageEdit.setHint("1");
		} else {
			pageEdit.setHint(hint);
		}
		// Total must be a plain integer string, because the Enter key parses it and next compares
		// it as text with the hint.
		totalPapersView.setText(total);
	}

	/**
	 * 获取视图
	 */
	public void findViews() {
		// During construction the view has no parent yet, so getRootView returns this selector and
		// the search stays inside the inflated layout.
		View view = this.getRootView();
		totalPapersView = (TextView) view.findViewById(R.id.textview_total_papers);
		previousButton = (TextView) view.findViewById(R.id.textview_previous_paper);
		nextButton = (TextView) view.findViewById(R.id.textview_next_paper);
		pageEdit = (EditText) view.findViewById(R.id.edittext_paper);
	}

	/**
	 * 绑定事件监听
	 */
	public void bindListeners() {
		// PageJumpListener is only the default; the listeners read callback at click time, so a
		// later setPageSelectorCallBack takes effect at once.
		callback = new PageJumpListener(this);
		NextPrevClickListener clickListener = new NextPrevClickListener(this);
		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		pageEdit.setOnKeyListener(new EnterKeyListener(this));
	}

	/**
	 * 设置页数选择的回叫
	 * 
	 * @param callback
	 *            回叫
	 */
	public void setPageSelectorCallBack(OnPageSelectListener callback) {
		this.callback = callback;
	}

}
