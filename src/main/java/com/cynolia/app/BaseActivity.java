/*
 * A base for activities that fixes their startup order and routes toasts and loading-dialog
 * changes through one Handler. onCreate sets the layout from getLayoutId, then calls initData,
 * initViews, initListeners and initEvents in that order. Views are therefore not yet looked up
 * when initData runs. The Handler is created with the activity, so it is bound to that thread's
 * looper. showToast, showLoading and hideLoading only post runnables to it, so worker threads can
 * call them.
 */
package com.cynolia.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

/**
 * 新的Activity基础类，可以继承该类方便使用。<br>
 * 该类提供了基础的UI线程初始化操作，以方便继承类的使用<br>
 * 该类提供showToast安全快捷的显示消息
 * 
 */
public abstract class BaseActivity extends Activity {
	/**
	 * UI线程
	 */
	Handler handler = new Handler();
	Dialog loadingDialog;

	/**
	 * 返回Activity UI布局ID
	 */
	public int getLayoutId() {
		// Subclasses override this, because onCreate passes the value straight to setContentView.
		return 0;
	}

	public void showToast(String msg) {
		handler.post(new ToastRunnable(this, msg));
	}

	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	public abstract void initEvents();

	public void showLoading() {
		handler.post(new ShowLoadingDialogRunnable(this));
	}

	public void hideLoading() {
		handler.post(new HideLoadingDialogRunnable(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initData();
		initViews();
		initListeners();
		initEvents();
	}

}
