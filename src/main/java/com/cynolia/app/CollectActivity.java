/*
 * Shows the user's collected items in a paged grid. initEvents requests the current page through a
 * WishlistLoader thread, using the user id and cookie from AppConfig, and loadCollects can be
 * called again with another page. initData installs a CollectHandler as the inherited handler. The
 * page selector, the action-bar edit label and back button, and grid scrolling each get a listener
 * built with this activity.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolia.app.view.PageSelector;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {
	ActionBar actionBar;
	TextView editView;
	Button backButton, menuButton;
	GridView contentGrid;
	PageSelector pageSelector;
	RelativeLayout loadingLayout;
	
	/**
	 * Starts at 1; initEvents sends it as decimal text, so the first request asks for page "1".
	 */
	int page = 1;
	ArrayList items = new ArrayList();
	
	@Override
	public void initEvents() {
		loadCollects(AppConfig.userId, AppConfig.userCookie, "" + page);
	}
	
	/**
	 * The page is passed as a string, and every call starts its own WishlistLoader thread.
	 */
	public void loadCollects(String userId, String userCookie, String page) {
		new WishlistLoader(this, userId, userCookie, page).start();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_collect;
	}

	@Override
	public void initViews() {
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_collect);
		View customView = actionBar.getCustomView();
		editView = (TextView)customView.findViewById(R.id.textview_actionbar_edit);
		backButton = (Button) customView.findViewById(R.id.button_actionbar_back);
		menuButton = (Button) customView.findViewById(R.id.button_actionbar_menu);
		contentGrid = (GridView) findViewById(R.id.gridview_content);
		pageSelector = (PageSelector) findViewById(R.id.pageSelector);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loading);
	}

	@Override
	public void initData() {
		handler = new CollectHandler(this);		
	}

	@Override
	public void initListeners() {
		pageSelector.setPageSelectorCallBack(new CollectPageListener(this));
		CollectBackListener backListener = new CollectBackListener(this);
		// The edit label and the back button share one CollectBackListener instance.
		editView.setOnClickListener(backListener);
		backButton.setOnClickListener(backListener);
		// Scroll events on the grid go to a CollectScrollListener bound to this activity.
		contentGrid.setOnScrollListener(new CollectScrollListener(this));
	}

}
