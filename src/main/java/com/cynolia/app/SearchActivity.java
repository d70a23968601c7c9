/*
 * Search screen whose data source and empty result list are created in the constructor, before any
 * lifecycle callback. No search runs at start. search() starts SearchDataThread, and the button,
 * the edit field's key listener, the page selector and the grid's scroll and item listeners each
 * receive this activity. initData installs SearchResultHandler as the inherited handler.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.cynolia.app.data.SearchDataSource;
import com.cynolia.app.view.PageSelector;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

	RelativeLayout loadingLayout;

	ActionBar actionBar;

	GridView gridView;

	EditText searchEdit;

	Button searchButton;

	PageSelector pageSelector;

	String tag = "SearchActivity";

	SearchDataSource dataSource;

	/**
	 * Raw list, so any element type can be added and callers must cast when reading.
	 */
	ArrayList results;

	public SearchActivity() {
		super();

		dataSource = new SearchDataSource();

		results = new ArrayList();
	}

	public void search() {

		// Each call starts a new thread, and nothing here stops an earlier one that is still
		// running.
		SearchDataThread dataThread = new SearchDataThread(this);
		dataThread.start();

	}

	@Override
	public void initEvents() {

	}

	@Override
	public int getLayoutId() {

		return R.layout.activity_search;
	}

	@Override
	public void initViews() {

		actionBar = this.getActionBar();

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setCustomView(R.layout.actionbar_search);

		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loading);

		gridView = (GridView) findViewById(R.id.gricview_goods);

		// Looked up in the action bar's custom view, so setCustomView above must come first.
		searchEdit = (EditText) actionBar.getCustomView().findViewById(R.id.edittext_actionbar_search);

		searchButton = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_search);

		pageSelector = (PageSelector) findViewById(R.id.pageSelector);
	}

	@Override
	public void initData() {

		handler = new SearchResultHandler(this);
	}

	@Override
	public void initListeners() {

		gridView.setOnScrollListener(new SearchScrollListener(this));

		pageSelector.setPageSelectorCallBack(new SearchPageListener(this));

		SearchItemClickListener listener = new SearchItemClickListener(this);

		gridView.setOnItemClickListener(listener);

		searchButton.setOnClickListener(new SearchButtonListener(this));

		searchEdit.setOnKeyListener(new SearchKeyListener(this));
	}
}
