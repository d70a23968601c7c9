/*
 * Rental-post screen with a post list, type and market filter lists, a search box and a detail
 * panel. Both filter lists hold Bundles whose "data" is the shown label and whose "extra" is the
 * value. initEvents builds the five type entries, loads the market entries from a JSON file and
 * starts the list load; when the intent carries an id, it also starts the detail load. Loading
 * runs on StoreRentListLoader and StoreRentDetailLoader threads, and showRentInfo fills and opens
 * the detail panel from a Bundle.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolia.app.adapter.CheckedListAdapter;
import com.cynolia.app.d.FilterState;
import com.cynolia.app.view.PageSelector;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreRentActivity extends BaseActivity {

	ListView rentList;
	String logTag = "StoreRentActivity";
	ActionBar actionBar;
	ListView typeList;
	ListView marketList;
	RelativeLayout filterLayout;
	Button confirmButton;
	FilterState filter = new FilterState();
	Button maskButton;
	Button backButton;
	TextView filterText;
	EditText searchEdit;
	TextView searchText;
	TextView titleView;
	TextView typeView;
	TextView newView;
	TextView dateView;
	TextView contactView;
	TextView phoneView;
	TextView infoView;
	LinearLayout infoLayout;
	Button callButton;
	RelativeLayout loadingLayout;
	PageSelector pageSelector;
	
	/**
	 * Market filter entries from the JSON file; the list stays empty if reading fails before the
	 * first entry.
	 */
	ArrayList marketItems = new ArrayList();
	ArrayList rentItems = new ArrayList();
	ArrayList typeFilters = new ArrayList();
	
	/**
	 * Type codes "1" to "4" pick a label and background; any other code leaves typeView as it was,
	 * so "5" keeps the previous post's label. A "new" value of "0" hides the badge and any other
	 * value shows it. A missing "type" or "new" key gives null, and equals on it throws.
	 */
	void showRentInfo(Bundle data) {
		
		titleView.setText(data.getString("title"));
		
		String type = data.getString("type");
		if (type.equals("1")) {
			typeView.setText("出租");
			typeView.setBackgroundResource(R.drawable.shape_bg_rent1);
		} else if (type.equals("2")) {
			typeView.setText("转让");
			typeView.setBackgroundResource(R.drawable.shape_bg_rent2);
		} else if (type.equals("3")) {
			typeView.setText("求租");
			typeView.setBackgroundResource(R.drawable.shape_bg_rent3);
		} else if (type.equals("4")) {
			typeView.setText("求购");
			typeView.setBackgroundResource(R.drawable.shape_bg_rent4);
		}
		
		if (data.getString("new").equals("0")) {
			newView.setVisibility(View.GONE);
		} else {
			newView.setVisibility(View.VISIBLE);
		}
		
		dateView.setText(data.getString("date"));
		contactView.setText(data.getString("user"));
		phoneView.setText(data.getString("phone"));
		infoView.setText(data.getString("content"));
		infoLayout.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Each adapter is built only while its list has none, so repeated calls keep the existing
	 * adapters; initViews must have run first so that both lists exist.
	 */
	final void initAdapters() {
		// 初始化类型
		if (typeList.getAdapter() == null) {
			CheckedListAdapter adapter = new CheckedListAdapter(this, 
					R.layout.listview_rent_type_or_market_filter_item, 
					android.R.id.text1, 
					typeFilters);
			typeList.setAdapter(adapter);
		}
		
		// 初始化市场
		if (marketList.getAdapter() == null) {
			CheckedListAdapter adapter = new CheckedListAdapter(this, 
					R.layout.listview_rent_type_or_market_filter_item, 
					android.R.id.text1,
					marketItems);
			marketList.setAdapter(adapter);
		}
	}
	
	final void loadRentList() {
		// Each call starts a new loader thread.
		new StoreRentListLoader(this).start();
	}
	
	@Override
	public void initEvents() {

		// 初始化类型缓存数据
		String[] type = {"全部类型", "出租", "转让", "求租", "求购"};
		String[] value = {"all", "1", "2", "3", "4"};
		
		// Clearing first keeps repeated initEvents calls from adding the five entries twice.
		typeFilters.clear();
		
		for (int index = 0; index < type.length; index++) {
			Bundle data = new Bundle();
			data.putString("data", type[index]);
			data.putString("extra", value[index]);
			typeFilters.add(data);
		}
		
		// Market entries are loaded synchronously, before the list load starts.
		loadMarketFilters();
		
		// 读取初始数据
		loadRentList();
		
		// 读取initialId
		String initId = getIntent().getStringExtra("id");
		// Without an id extra, only the list is loaded.
		if (initId != null) {
			loadRentDetail(initId);
		}
	}
	
	public void loadRentDetail(String rentId) {
		// Starts a detail loader thread for rentId on each call.
		new StoreRentDetailLoader(this, rentId).start();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_store_rent;
	}

	@Override
	public void initViews() {
		
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_store_rent);
		View actionView = actionBar.getCustomView();
		rentList = (ListView) findViewById(R.id.listview_rent);
		typeList = (ListView) findViewById(R.id.listview_type);
		marketList = (ListView) findViewById(R.id.listview_market);
		filterLayout = (RelativeLayout) findViewById(R.id.relativelayout_filter);
		confirmButton = (Button) findViewById(R.id.button_confirm);
		filterText = (TextView) actionView.findViewById(R.id.textview_actionbar_filter);
		maskButton = (Button) findViewById(R.id.button_rent_dark);
		backButton = (Button) findViewById(R.id.button_actionbar_back);
		searchEdit = (EditText) findViewById(R.id.edittext_search);
		searchText = (TextView) findViewById(R.id.textview_search);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loading);
		titleView = (TextView) findViewById(R.id.textview_rent_title);
		typeView = (TextView) findViewById(R.id.textview_rent_type);
		newView = (TextView) findViewById(R.id.textview_rent_new);
		dateView = (TextView) findViewById(R.id.textview_rent_date);
		contactView = (TextView) findViewById(R.id.textview_contract);
		phoneView = (TextView) findViewById(R.id.textview_phone);
		infoView = (TextView) findViewById(R.id.textview_rent_info);
		infoLayout = (LinearLayout) findViewById(R.id.linearlayout_info);
		callButton = (Button) findViewById(R.id.button_call);
		pageSelector = (PageSelector) findViewById(R.id.pageSelector);
	}

	@Override
	public void initData() {
		
		// Replaces the inherited handler with a StoreRentHandler bound to this activity.
		handler = new StoreRentHandler(this);

	}

	@Override
	public void initListeners() {
		
		rentList.setOnScrollListener(new StoreRentScrollListener(this));
		
		// One listener serves the post list and both filter lists, so it must tell them apart by
		// the list that fired.
		StoreRentItemClickListener itemClickListener = new StoreRentItemClickListener(
				this);
		
		// 点击事件
		rentList.setOnItemClickListener(itemClickListener);
		typeList.setOnItemClickListener(itemClickListener);
		marketList.setOnItemClickListener(itemClickListener);
		
		// tool bar 
		StoreRentToolbarListener toolbarListener = new StoreRentToolbarListener(
				this);
		// filterText comes from the action bar's custom view, found in initViews.
		filterText.setOnClickListener(toolbarListener);
		backButton.setOnClickListener(toolbarListener);
		
		// action 
		StoreRentActionListener actionListener = 
				new StoreRentActionListener(this);
		maskButton.setOnClickListener(actionListener);
		confirmButton.setOnClickListener(actionListener);
		searchText.setOnClickListener(actionListener);
		callButton.setOnClickListener(actionListener);
		
		// search
		searchEdit.setOnKeyListener(new StoreRentSearchKeyListener(this));
		
		// page selector
		pageSelector.setPageSelectorCallBack(new StoreRentPageListener(this));
	}
	
	/**
	 * Reads the market list from AppConfig.marketJsonPath only while marketItems is empty, so once
	 * entries exist later calls do nothing. The file must be a JSON array of objects with "name"
	 * and "id", and each object becomes a Bundle with "data" set to the name and "extra" set to
	 * the id. Any exception is printed and swallowed. Entries added before the exception stay in
	 * the list, which also skips later reloads.
	 */
	public void loadMarketFilters() {
		
		// 初始化市场缓存数据
		int count = marketItems.size();
		
		try {
			if (count == 0) {
				
				// 读取市场配置
				File cfgFile = new File(AppConfig.marketJsonPath);
				FileInputStream is = new FileInputStream(cfgFile);
				// available() sizes the buffer as the whole file, which is read in a single call.
				int len = is.available();			
				byte[] data = new byte[len];
				is.read(data);
				is.close();
				
				// The bytes are decoded with the platform default charset.
				String jsonData = new String(data);
				JSONArray array = new JSONArray(jsonData);
				marketItems.clear();
				for (int index = 0; index < array.length(); index++) {
					Bundle bundle = new Bundle();				
					JSONObject obj = array.getJSONObject(index);
					bundle.putString("data", obj.getString("name"));
					bundle.putString("extra", obj.getString("id"));
					marketItems.add(bundle);
				}
			}
			
			
		} catch (Exception exc) {
			
			exc.printStackTrace();
			
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Back with the detail panel open only hides the panel and consumes the key; otherwise
			// the default handling applies.
			if (infoLayout.getVisibility() == View.VISIBLE) {
				
				// 隐藏
				infoLayout.setVisibility(View.GONE);
				
				result = true;
				
			} else {
				
				result = super.onKeyDown(keyCode, event);
			}

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
