/*
 * Shows a list loaded by OutRemindLoadThread, with a back button and item clicks handled by
 * listeners given this activity. The screen type comes from the intent's type extra and defaults
 * to TYPE_OUTREMIND. The layout is the same one PutawayActivity uses.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;

public class OutRemindActivity extends BaseActivity {

     public static int TYPE_PUTAWAY = 1;

     public static int TYPE_OUTREMIND = 2;

    ListView listView;

    private void loadList()
    {
        OutRemindLoadThread t = new OutRemindLoadThread(this);

        t.start();
    }

    /**
     * Holds whatever int the intent carries, so values other than 1 and 2 pass through unchecked.
     */
    int type;

    @Override
    public void initEvents() {

        Intent intent = getIntent();

        type = intent.getIntExtra("type", TYPE_OUTREMIND);

        loadList();
    }

    ActionBar actionBar;

    ImageButton backButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_putaway_or_outremind;
    }

    @Override
    public void initViews() {

        listView = (ListView) findViewById(R.id.listView_content);

        actionBar = getActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_outremind_putaway);

        backButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.imageButton_actionbar_back);

    }

    @Override
    public void initData() {

        // A plain Handler, unlike the subclasses other screens install, so messages sent to it get
        // no custom handling.
        handler = new Handler();
    }

    @Override
    public void initListeners() {

        OutRemindBackClickListener backClickListener = new OutRemindBackClickListener(this);

        backButton.setOnClickListener(backClickListener);

        OutRemindItemClickListener listener = new OutRemindItemClickListener(this);

        listView.setOnItemClickListener(listener);
    }
}
