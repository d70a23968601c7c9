/*
 * Shows a list of agents, a filter panel of express companies and cached markets, and a detail
 * panel for one agent. initEvents builds the express items from a fixed name table, reads the
 * market list from a JSON file, starts a background load of the agent list and, when the launching
 * intent carries an "id" extra, starts loading that agent's details. The three lists share one
 * item-click listener and the panel controls share another. showInfo fills the detail panel from a
 * Bundle and swaps the action-bar filter label for it, and onKeyDown closes the web view and then
 * the detail panel before leaving.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.cynolia.app.adapter.CheckedListAdapter;
import com.cynolia.app.d.InfoItem;
import com.cynolia.app.download.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentGroupActivity extends BaseActivity {
	static String TAG = "AgentGroupActivity";
	ImageLoader imageLoader;
	private ViewGroup rootLayout;
	ActionBar actionBar;
	ListView agentList, expressageList, marketList;
	RelativeLayout filterLayout;
	Button confirmButton, clearButton, agentDarkButton, backButton;
	TextView filterTextView;
	ImageView storeImage;
	TextView nameText, linkText, wangwangText, qqText, phoneText, wechatText,
			priceInfoText, takeScopeText, expressInfoText;
	LinearLayout toViewInfoLayout;
	RelativeLayout infoLayout, loadingLayout;
	WebView webView;

	/**
	 * Filled in initEvents with one decimal code per express company, matching expressItems by
	 * index.
	 */
	String[] expressCodes;
	/**
	 * Set by showInfo from the "info_link" key; it is null when the Bundle has no such key.
	 */
	String infoLink;
	InfoItem dataStore = new InfoItem();
	/**
	 * Each Bundle holds a display string under "data" and its code or id under "extra", the shape
	 * populateLists hands to CheckedListAdapter.
	 */
	ArrayList<Bundle> savedAreas = new ArrayList<>(), expressItems = new ArrayList<>();
	ArrayList agentItems = new ArrayList();

	/**
	 * Copies each string of the info Bundle into the view of the same meaning, then shows the
	 * detail panel and hides the filter label; onKeyDown reverses both.
	 */
	void showInfo(Bundle info) {
		imageLoader.displayImage(storeImage, info.getString("image"));
		nameText.setText(info.getString("name"));
		linkText.setText(info.getString("link"));
		wangwangText.setText(info.getString("wangwang"));
		qqText.setText(info.getString("qq"));
		phoneText.setText(info.getString("phone"));
		wechatText.setText(info.getString("wechat"));
		priceInfoText.setText(info.getString("price_info"));
		takeScopeText.setText(info.getString("take_scope"));
		expressInfoText.setText(info.getString("express_info"));
		infoLink = info.getString("info_link");
		infoLayout.setVisibility(View.VISIBLE);
		filterTextView.setVisibility(View.GONE);
	}

	/**
	 * Each call starts its own AgentGroupInfoLoader thread with this activity and the agent id.
	 */
	void loadInfo(String agentId) {
		new AgentGroupInfoLoader(this, agentId).start();
	}

	/**
	 * An adapter is attached only while its list has none, so repeated calls keep the first
	 * adapters; each adapter is given expressItems or savedAreas at the moment it is built, so
	 * those lists should be filled before the first call.
	 */
	final void populateLists() {
		if (expressageList.getAdapter() == null) {
			CheckedListAdapter expressAdapter = new CheckedListAdapter(this,
					R.layout.listview_rent_type_or_market_filter_item,
					android.R.id.text1, expressItems);
			expressageList.setAdapter(expressAdapter);
		}

		if (marketList.getAdapter() == null) {
			CheckedListAdapter areaAdapter = new CheckedListAdapter(this,
					R.layout.listview_rent_type_or_market_filter_item,
					android.R.id.text1, savedAreas);
			marketList.setAdapter(areaAdapter);
		}

	}

	final void loadAgentList() {
		new AgentGroupLoadThread(this).start();
	}

	@Override
	public void initEvents() {
		// Thirteen fixed display names; their order decides the code each one gets below.
		String[] express = new String[] { "圆通速递", "申通E物流", "中通速递", "韵达快运",
				"百世汇通", "EMS", "顺丰现付", "顺丰到付", "邮政平邮", "邮政国内小包", "优速快递",
				"天天快递", "国通快递" };
		// each express company gets its 1-based position as code
		expressCodes = new String[express.length];
		for (int i = 0; i < express.length; i++) {
			// Concatenating with the empty string turns the int into decimal text, so index 12
			// yields "13".
			expressCodes[i] = "" + (i + 1);
		}
		// Clearing first keeps a second call from adding the thirteen items twice.
		expressItems.clear();
		for (int i = 0; i < express.length; i++) {
			Bundle expressItem = new Bundle();
			expressItem.putString("data", express[i]);
			expressItem.putString("extra", expressCodes[i]);
			expressItems.add(expressItem);

		}

		// The cached market file is read synchronously here. loadAgentList then starts a background
		// thread.
		loadSavedAreas();
		loadAgentList();

		// The optional "id" extra opens one agent's details at once; without it only the list
		// loads.
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		if (id != null) {
			loadInfo(id);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_agent_gourp;
	}

	@Override
	public void initViews() {
		// This loader is the one showInfo uses to fill storeImage.
		imageLoader = AppUtils.getCache(getApplicationContext(), 1);
		actionBar = getActionBar();
		// DISPLAY_SHOW_CUSTOM alone replaces the standard title and home items with the custom
		// view set on the next line.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_agent);
		this.agentList = (ListView) findViewById(R.id.listview_agent);
		expressageList = (ListView) findViewById(R.id.listview_expressage);
		this.marketList = (ListView) findViewById(R.id.listview_market);
		this.filterLayout = (RelativeLayout) findViewById(R.id.relativelayout_filter);
		confirmButton = (Button) findViewById(R.id.button_confirm);
		clearButton = (Button) findViewById(R.id.button_clear);
		// Looked up in the action bar's custom view, not the activity layout, so setCustomView
		// must come first.
		this.filterTextView = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actionbar_filter);
		backButton = (Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_back);
		agentDarkButton = (Button) findViewById(R.id.button_agent_dark);

		infoLayout = (RelativeLayout) findViewById(R.id.relativelayout_info);
		storeImage = (ImageView) findViewById(R.id.imageview_store);
		nameText = (TextView) findViewById(R.id.textview_name);
		linkText = (TextView) findViewById(R.id.textview_store_link);
		wangwangText = (TextView) findViewById(R.id.textview_store_wangwang);
		qqText = (TextView) findViewById(R.id.textview_store_qq);
		phoneText = (TextView) findViewById(R.id.textview_store_phone);
		wechatText = (TextView) findViewById(R.id.textview_store_wechat);
		priceInfoText = (TextView) findViewById(R.id.textview_price_info);
		takeScopeText = (TextView) findViewById(R.id.textview_take_scope);
		expressInfoText = (TextView) findViewById(R.id.textview_express_info);
		toViewInfoLayout = (LinearLayout) findViewById(R.id.linearlayout_to_view_info);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loading);
		webView = (WebView) findViewById(R.id.webview);
		rootLayout = (ViewGroup) findViewById(R.id.RelativeLayout1);
	}

	@Override
	public void initData() {
		// Assigns the inherited handler field an AgentGroupHandler bound to this activity.
		handler = new AgentGroupHandler(this);
	}

	@Override
	public void initListeners() {
		// The same listener object receives item clicks from all three lists.
		AgentGroupItemClickListener groupItemClickListener = new AgentGroupItemClickListener(
				this);
		this.agentList.setOnItemClickListener(groupItemClickListener);
		expressageList.setOnItemClickListener(groupItemClickListener);
		marketList.setOnItemClickListener(groupItemClickListener);

		AgentGroupClickListener groupClickListener = new AgentGroupClickListener(
				this);
		filterTextView.setOnClickListener(groupClickListener);
		backButton.setOnClickListener(groupClickListener);

		// The dark background button, confirm, clear and the view-info row share one panel
		// listener.
		AgentGroupPanelClickListener panelClickListener = new AgentGroupPanelClickListener(
				this);
		agentDarkButton.setOnClickListener(panelClickListener);
		confirmButton.setOnClickListener(panelClickListener);
		clearButton.setOnClickListener(panelClickListener);
		toViewInfoLayout.setOnClickListener(panelClickListener);

	}

	/**
	 * Reads the file only while savedAreas is empty, so later calls do nothing once entries exist,
	 * and an empty or failed read is retried next time. Each array element needs string "name" and
	 * "id" fields; any I/O or JSON error is printed and leaves savedAreas with whatever entries
	 * were added before the failure.
	 */
	public void loadSavedAreas() {
		if (savedAreas.size() == 0) {
			try {
				File jsonFile = new File(AppConfig.marketJsonPath);
				InputStream inputStream;

				inputStream = new FileInputStream(jsonFile);
				byte[] data = new byte[inputStream.available()];
				inputStream.read(data);
				inputStream.close();
				// Decoded with the platform default charset.
				String jsonString = new String(data);
				JSONArray marketArray = new JSONArray(jsonString);

				savedAreas.clear();
				for (int i = 0; i < marketArray.length(); i++) {
					Bundle area = new Bundle();
					JSONObject areaJson = marketArray.getJSONObject(i);
					area.putString("data", areaJson.getString("name"));
					area.putString("extra", areaJson.getString("id"));
					savedAreas.add(area);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For any key code, the innermost open layer closes first: the web view if visible, else
		// the detail panel; only when neither is open does the default handling run. Returning
		// true marks the key as consumed.
		if (webView.getVisibility() == View.VISIBLE) {
			webView.setVisibility(View.GONE);
		} else if (infoLayout.getVisibility() == View.VISIBLE) {
			filterTextView.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
			// Loading about:blank drops the page the web view had loaded.
			webView.loadUrl("about:blank");
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
