/*
 * Shows a paged grid of goods for one query, filtered by three status tabs. goodsQuery is built by
 * the factory when the activity object is created. initEvents fills it from the intent's type,
 * nick and status extras with page "1", selects the matching tab and starts
 * OutRemindInfoLoadThread, which receives this activity. The grid, the page selector and the
 * filter buttons each report back through listeners that also receive this activity.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.cynolia.app.d.a.DownShelfRequest;
import com.cynolia.app.d.a.RequestFactory;
import com.cynolia.app.view.PageSelector;

public class OutRemindInfoActivity extends BaseActivity {
    ActionBar actionBar;

    ImageButton backButton;

    Button allButton;
    Button sellButton;
    Button outButton;

    GridView gridView;

    PageSelector pageSelector;

    /**
     * The factory result is cast on creation, so if it is not a DownShelfRequest the activity
     * fails to construct with a ClassCastException.
     */
    DownShelfRequest goodsQuery = (DownShelfRequest) RequestFactory.create(4);


    /**
     * Clears all three before setting one, so exactly one filter button is selected afterwards.
     */
    final void selectTab(Button targetButton) {
        allButton.setSelected(false);
        sellButton.setSelected(false);
        outButton.setSelected(false);

        targetButton.setSelected(true);
    }

    final void loadGoods() {
        OutRemindInfoLoadThread t = new OutRemindInfoLoadThread(this);

        t.start();
    }

    @Override
    public void initEvents() {


        Intent intent = getIntent();

        // Missing extras are passed on as null.
        goodsQuery.setType(intent.getStringExtra("type"));
        goodsQuery.setNick(intent.getStringExtra("nick"));


        String status = intent.getStringExtra("status");

        goodsQuery.setStatus(status);
        // The page is a string, and every fresh load from the intent starts at "1".
        goodsQuery.setPage("1");

        // Only STATUS_NO selects the out tab; null or any other status selects all, so sell is
        // never preselected. Needs the buttons from initViews.
        if (status != null && status.equals(DownShelfRequest.STATUS_NO)) {

            selectTab(outButton);
        } else {
            selectTab(allButton);
        }

        loadGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outremind_putaway_info;
    }

    @Override
    public void initViews() {

        actionBar = getActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_outremind_putaway);

        backButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.imageButton_actionbar_back);

        allButton = (Button) findViewById(R.id.button_goods_all);
        sellButton = (Button) findViewById(R.id.button_goods_sell);
        outButton = (Button) findViewById(R.id.button_goods_out);

        gridView = (GridView) findViewById(R.id.gridview_goods);

        // PageSelector is cast from the layout view, so the layout must use that class for this
        // id.
        pageSelector = (PageSelector) findViewById(R.id.pageSelector);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

        OutRemindInfoBackClickListener backListener = new OutRemindInfoBackClickListener(this);

        backButton.setOnClickListener(backListener);

        gridView.setOnItemClickListener(new OutRemindInfoItemClickListener(this));
        gridView.setOnScrollListener(new OutRemindInfoScrollListener(this));

        pageSelector.setPageSelectorCallBack(new OutRemindInfoPageListener(this));

        // One listener instance is shared by all three filter buttons.
        OutRemindInfoFilterClickListener listener = new OutRemindInfoFilterClickListener(this);

        allButton.setOnClickListener(listener);
        outButton.setOnClickListener(listener);
        sellButton.setOnClickListener(listener);

    }
}
