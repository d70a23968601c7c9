/*
 * Lists the items the current user follows. initEvents starts an AttentionListLoader thread with
 * the user id and cookie held in AppConfig, and initData installs an AttentionHandler bound to
 * this activity. Item clicks and the action-bar back button go to their own listener classes.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cynolia.app.adapter.AttentionAdapter;

import java.util.ArrayList;

public class AttentionActivity extends BaseActivity {
	ListView listView;
	AttentionAdapter adapter;
	
	ActionBar actionBar;
	Button backButton;
	RelativeLayout loadingLayout;
	ArrayList items = new ArrayList();
	
	
	/**
	 * Each call starts a separate loader thread with the given id and cookie.
	 */
	private void loadAttention(String userId, String userCookie) {
		new AttentionListLoader(this, userId, userCookie).start();
	}

	@Override
	public void initEvents() {
		// Uses the AppConfig values current when initEvents runs, passed as they are.
		loadAttention(AppConfig.userId, AppConfig.userCookie);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_attention;
	}

	@Override
	public void initViews() {
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_attention);
		// The back button lives in the custom action-bar view, so it is found there after
		// setCustomView.
		backButton = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loading);
		listView = (ListView) findViewById(R.id.listview_content);
	}

	@Override
	public void initData() {
		handler = new AttentionHandler(this);
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new AttentionItemClickListener(this));
		AttentionBackListener backListener = new AttentionBackListener(this);
		backButton.setOnClickListener(backListener);
	}

}
