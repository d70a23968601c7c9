/*
 * Paged list of goods with pull-to-refresh and a back button bound to FinishClickListener.
 * goodsRequest is created with this activity when the object is constructed. initEvents starts
 * SmallImageGoodsLoadThread for the first page, and the scroll, page selector and refresh
 * listeners all receive this activity.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cynolia.app.view.PageSelector;

public class SmallImageGoodsActivity extends BaseActivity {

    ListView listView;

    PageSelector pageSelector;

    ImageButton backButton;

    SmallImageGoodsRequest goodsRequest = new SmallImageGoodsRequest(this);

    /**
     * Starts a new thread on each call, passing only this activity.
     */
    final void loadGoods() {

        SmallImageGoodsLoadThread t = new SmallImageGoodsLoadThread(this);
        t.start();
    }

    SwipeRefreshLayout refreshLayout;

    @Override
    public void initEvents() {

        // Set before loadGoods so the page is in place when the thread starts.
        goodsRequest.setPage("1");

        loadGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_image_goods;
    }

    @Override
    public void initViews() {

        listView = (ListView) findViewById(R.id.listView_content);

        pageSelector = (PageSelector) findViewById(R.id.pageSelector);

        // SwipeRefreshLayout comes from the support library, so the layout must use that class for
        // this id.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        ActionBar actionBar = getActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_small_image_goods);

        // Must follow setCustomView, because the button is found in the custom view it inflates.
        backButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.imageButton_actionbar_back);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(new SmallImageGoodsScrollListener(this));

        pageSelector.setPageSelectorCallBack(new SmallImageGoodsPageListener(this));

        backButton.setOnClickListener(new FinishClickListener(this));

        refreshLayout.setOnRefreshListener(new SmallImageGoodsRefreshListener(this));
    }
}
