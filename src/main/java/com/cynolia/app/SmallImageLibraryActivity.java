/*
 * Paged library list with a header row, a loading layout, pull-to-refresh and a back button. The
 * constructor starts with an empty item list and page 1. initEvents starts WishlistLoadThread, and
 * the handler and the scroll, page selector, refresh and back listeners each receive this
 * activity.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cynolia.app.view.PageSelector;

import java.util.ArrayList;

public class SmallImageLibraryActivity extends BaseActivity {

    ListView listView;

    RelativeLayout loadingLayout;

    SwipeRefreshLayout refreshLayout;

    ActionBar actionBar;

    ImageButton backButton;

    View headerView;

    PageSelector pageSelector;

    public void loadLibrary() {
        WishlistLoadThread t = new WishlistLoadThread(this);
        t.start();
    }

    ArrayList items;

    /**
     * Starts at 1, set in the constructor, and nothing in this class changes it.
     */
    int page;

    public SmallImageLibraryActivity() {
        items = new ArrayList();

        page = 1;
    }

    @Override
    public void initEvents() {

        loadLibrary();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_image_library;
    }

    @Override
    public void initViews() {

        listView = (ListView) findViewById(R.id.listView_content);

        // Inflated with no parent, so layout parameters on the header's root are not applied from
        // its XML.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_small_image_library, null);

        // The header is added before any adapter is set in this class, which also fits older
        // Android versions that require addHeaderView before setAdapter. List positions are
        // shifted by one to make room for it.
        listView.addHeaderView(headerView);

        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loading);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_small_image_library);

        backButton = (ImageButton) findViewById(R.id.imageButton_actionbar_back);

        pageSelector = (PageSelector) findViewById(R.id.pageSelector);
    }

    @Override
    public void initData() {
        handler = new SmallImageLibraryHandler(this);
    }

    @Override
    public void initListeners() {

        listView.setOnScrollListener(new SmallImageLibraryScrollListener(this));

        pageSelector.setPageSelectorCallBack(new SmallImageLibraryPageListener(this));

        refreshLayout.setOnRefreshListener(new SmallImageLibraryRefreshListener(this));

        backButton.setOnClickListener(new LibraryFinishClickListener(this));
    }
}
