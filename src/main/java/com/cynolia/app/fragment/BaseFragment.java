/*
 * Gives each subclass fragment a fixed start-up order and a toast helper that can be called from
 * any thread. onCreateView inflates the layout from getLayoutId, then calls initViews,
 * initHandler, bindEvents and initListeners in that order. showToast relies on the handler that
 * initHandler must create.
 */
package com.cynolia.app.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

	Handler handler;
	View rootView;

	public abstract void initViews(View view);

	public abstract void initListeners();

	public abstract void initHandler();

	public abstract void bindEvents();

	/**
	 * 获取界面布局ID
	 */
	public int getLayoutId() {
		// Subclasses must override this, because onCreateView inflates whatever id it returns.
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), null);
		// Views are found first, so the handler and listeners set up after it can refer to them.
		initViews(rootView);
		initHandler();
		bindEvents();
		initListeners();
		return rootView;
	}
	
	
	/**
	 * 显示Toast
	 */
	void showToast(String str)
	  {
	    // Posting through the handler lets background threads show toasts; it needs initHandler to
	    // have run first.
	    handler.post(new ShowToastTask(this, str));
	  }

	
}
