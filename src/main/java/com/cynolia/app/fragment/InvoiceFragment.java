/*
 * Invoice tab built from fragment_main_invoice; every BaseFragment hook is empty, so it shows the
 * layout with no views, handler or listeners wired.
 */
package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.R;

/*
 * invoice tab
 */
public class InvoiceFragment extends BaseFragment{

	public InvoiceFragment(){
		
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_main_invoice;
	}

	@Override
	public void initViews(View view) {
		
	}

	@Override
	public void initHandler() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void bindEvents() {
		
	}
}
