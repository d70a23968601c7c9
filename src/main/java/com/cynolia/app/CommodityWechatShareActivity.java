/*
 * Hosts one of two share fragments for a goods id in the content container. initEvents reads the
 * "isWebShare" extra, defaulting to true, and the "id" extra; true picks WeChatShareWebFragment,
 * while false picks WeChatShareFragment and sets a fixed action-bar title. The title view is found
 * in initViews, so initViews must run before initEvents. The back button gets a
 * WechatShareCloseListener, and initData installs a plain Handler.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolia.app.fragment.BaseFragment;
import com.cynolia.app.fragment.WeChatShareFragment;
import com.cynolia.app.fragment.WeChatShareWebFragment;

public class CommodityWechatShareActivity extends BaseActivity {
	static String TAG = "commodityWechateShareActivity :";
	FragmentManager fragmentManager;
	public BaseFragment fragment;
	LinearLayout contentLayout;
	ActionBar actionBar;
	TextView titleView;
	ImageButton backButton;

	String goodsId;
	boolean isWebShare;

	@Override
	public void initEvents() {
		Intent intent = getIntent();
		// A missing extra counts as true, so the web fragment is the default.
		isWebShare = intent.getBooleanExtra("isWebShare", true);
		goodsId = intent.getStringExtra("id");
		if (isWebShare) {
			fragment = new WeChatShareWebFragment(goodsId);
		} else {
			// The fixed title is set only for the non-web fragment; the web case keeps the title
			// from the action-bar layout.
			titleView.setText("微图");
			fragment = new WeChatShareFragment(goodsId);
		}
		fragmentManager = getFragmentManager();
		// add, not replace, so each call puts one more fragment into R.id.content; commit
		// schedules the transaction rather than running it at once.
		fragmentManager.beginTransaction().add(R.id.content, fragment).commit();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_commodity_wechat_share;
	}

	@Override
	public void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.content);
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_wechat_share);
		View actionbarView = actionBar.getCustomView();
		titleView = (TextView) actionbarView
				.findViewById(R.id.textview_actionbar_title);
		backButton = (ImageButton) actionbarView
				.findViewById(R.id.imageButton_actionbar_back);
	}

	@Override
	public void initData() {
		// A Handler built with no arguments binds to the looper of the thread running initData.
		handler = new Handler();
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(new WechatShareCloseListener(this));
	}
}
