/*
 * Store detail screen with a header for the store's image, contacts, badge icons and goods counts,
 * plus a goods grid, a page selector and a category list. initEvents takes the store id from the
 * intent, starts StoreDetailLoadThread for the header and gives the same id to both list requests.
 * loadGoods and loadDownShelf each start their own loader thread, and initData installs a
 * StoreHandler as the activity handler. Listeners are attached to views found in initViews, so
 * initViews must run before initListeners.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynolia.app.d.PageState;
import com.cynolia.app.d.a.BusinessRequest;
import com.cynolia.app.d.a.RequestFactory;
import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HandlerCache;
import com.cynolia.app.view.PageSelector;

import java.util.ArrayList;

public class StoreActivity extends BaseActivity {

	/**
	 * These are plain mutable statics, not constants. The field state starts at STATE_GOODS.
	 */
	static int STATE_DOWN_SHELF = 1;
	static int STATE_GOODS = 2;
	
	HandlerCache dataHelper = new HandlerCache();
	ArrayList items = new ArrayList();
	Button backButton;
	PageState pageState = new PageState();
	GridView goodsGrid;
	ArrayList categories = new ArrayList();
	RelativeLayout loadingLayout;
	/**
	 * These are the requests for the goods list and the down-shelf list, made from factory codes 6
	 * and 7 and given the store id in initEvents. A cast throws ClassCastException if the factory
	 * returns another type.
	 */
	BusinessRequest goodsRequest = 
			(BusinessRequest) RequestFactory.create(6);
	BusinessRequest downShelfRequest = 
			(BusinessRequest) RequestFactory.create(7);
	ActionBar actionBar;
	int state = STATE_GOODS;
	ImageView storeImage;
	TextView storeName;
	ImageView agentSendIcon;
	ImageView refundIcon;
	ImageView reallyPhotoIcon;	
	ImageView appealIcon;
	ImageView dataPackageIcon;
	TextView addressView;
	TextView wangwangView;
	TextView qqView;
	TextView phoneView;
	TextView wechatView;
	TextView newCountView;
	TextView totalCountView;
	LinearLayout totalLayout;
	LinearLayout newLayout;	
	LinearLayout downLayout;
	LinearLayout typeLayout;	
	PageSelector pageSelector;
	ScrollView contentScroll;
	ListView typeList;
	Button callPhoneButton;
	
	/**
	 * Fills the header from bundle keys. Each badge icon becomes visible only when its flag is
	 * exactly "1" and is never hidden here, so a later call with "0" leaves an earlier icon
	 * showing. Every flag key must be present, because getString returns null for a missing key
	 * and calling equals on it throws.
	 */
	void showStoreInfo(Bundle data) {
		// The cache selected by argument 1 loads the "image" value into storeImage.
		AppUtils.getCache(getApplicationContext(), 1)
				.displayImage(storeImage, data.getString("image"));
		storeName.setText(data.getString("name"));
		addressView.setText(data.getString("address"));
		wangwangView.setText(data.getString("wangwang"));
		qqView.setText(data.getString("qq"));
		phoneView.setText(data.getString("phone"));
		wechatView.setText(data.getString("wechat"));
		
		if (data.getString("agent_send").equals("1")) {
			agentSendIcon.setVisibility(View.VISIBLE);
		}
		
		
		if (data.getString("refund").equals("1")) {
			refundIcon.setVisibility(View.VISIBLE);
		}
		
		
		if (data.getString("really_photo").equals("1")) {
			reallyPhotoIcon.setVisibility(View.VISIBLE);
		}
		
		
		if (data.getString("appeal").equals("1")) {
			appealIcon.setVisibility(View.VISIBLE);
		}
		
		
		if (data.getString("data_package").equals("1")) {
			dataPackageIcon.setVisibility(View.VISIBLE);
		}
		
		// The counts are shown as the raw strings from the bundle, without parsing.
		newCountView.setText(data.getString("new_count"));		
		totalCountView.setText(data.getString("total_count"));
	}
	
	private void fetchStoreInfo(String id) {
		// Each call starts a new thread, and nothing here waits for it.
		new StoreDetailLoadThread(this, id).start();
	}
	
	@Override
	public void initEvents() {

		// getStringExtra returns null when the intent has no id, and that null is passed on
		// unchanged.
		String id = getIntent().getStringExtra("id");
		// 读取店家信息
		fetchStoreInfo(id);
		
		// Both requests get the same store id as the header load.
		goodsRequest.setId(id);
		downShelfRequest.setId(id);
		
	}
	
	public void loadGoods(String category) {
		
		// 隐藏
		typeList.setVisibility(View.GONE);
		
		// The category list is hidden before loading, so choosing a category closes it; each call
		// starts a new loader thread with the category passed as given.
		new StoreListLoadThread(this, category).start();

	}

	@Override
	public int getLayoutId() {

		return R.layout.activity_store;
	}

	@Override
	public void initViews() {
		
		// The action bar shows only the custom layout, and the back button is looked up inside
		// that layout rather than the content view.
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_store);
		View actionLayout = actionBar.getCustomView();
		backButton = (Button) actionLayout.findViewById(R.id.button_actionbar_back);
		storeImage = (ImageView) findViewById(R.id.imageview_store);
		storeName = (TextView) findViewById(R.id.textview_store_name);
		agentSendIcon = (ImageView) findViewById(R.id.imageview_store_agent_send);
		refundIcon = (ImageView) findViewById(R.id.imageview_store_refund);
		reallyPhotoIcon = (ImageView) findViewById(R.id.imageview_store_really_photo);
		appealIcon = (ImageView) findViewById(R.id.imageview_store_appeal);
		dataPackageIcon = (ImageView) findViewById(R.id.imageview_store_data_package);
		addressView = (TextView) findViewById(R.id.textview_store_address);
		wangwangView = (TextView) findViewById(R.id.textview_store_wangwang);
		qqView = (TextView) findViewById(R.id.textview_store_qq);
		phoneView = (TextView) findViewById(R.id.textview_store_phone);
		wechatView = (TextView) findViewById(R.id.textview_store_wechat);
		newCountView = (TextView) findViewById(R.id.textview_new_count);
		totalCountView = (TextView) findViewById(R.id.textview_total_count);
		goodsGrid = (GridView) findViewById(R.id.gridview_goods);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativilayout_loading);
		pageSelector = (PageSelector) findViewById(R.id.pageSelector);
		totalLayout = (LinearLayout) findViewById(R.id.linearlayout_total);
		newLayout = (LinearLayout) findViewById(R.id.linearlayout_new);
		typeLayout = (LinearLayout) findViewById(R.id.linearlayout_type);
		downLayout = (LinearLayout) findViewById(R.id.linearlayout_down);
		contentScroll = (ScrollView) findViewById(R.id.scrollview_content);
		typeList = (ListView) findViewById(R.id.listView_type);
		callPhoneButton = (Button) findViewById(R.id.button_phone_call);
		
		
	}

	@Override
	public void initData() {
		
		// handler is inherited from BaseActivity; this sets it to a StoreHandler bound to this
		// activity.
		handler = new StoreHandler(this);

	}

	@Override
	public void initListeners() {
		
		// page selector
		pageSelector.setPageSelectorCallBack(new StorePageSelectListener(this));
		
		// 返回
		backButton.setOnClickListener(new StoreBackClickListener(this));
		
		// 商品点击
		goodsGrid.setOnItemClickListener(new StoreItemClickListener(this));
		
		// 滚动条
		contentScroll.setOnTouchListener(new StoreListScrollTouchListener(this));
		
		// One listener instance serves five views, so it must tell them apart by the clicked view.
		StoreActionClickListener actionListener = 
				new StoreActionClickListener(this);
		totalLayout.setOnClickListener(actionListener);
		newLayout.setOnClickListener(actionListener);
		typeLayout.setOnClickListener(actionListener);
		downLayout.setOnClickListener(actionListener);
		callPhoneButton.setOnClickListener(actionListener);
	}
	
	public void loadDownShelf() {
		
		// Starts a new record-loading thread on each call.
		new StoreRecordLoadThread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The key code is read from the event. Back with the category list open only hides the
		// list and returns true, so the activity's own Back handling is skipped; every other case
		// gets the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			
			if (typeList.getVisibility() == View.VISIBLE) {
				typeList.setVisibility(View.GONE);
				ret = true;
			} else {
				ret = super.onKeyDown(keyCode, event);
			}

		} else {
			
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
}
