/*
 * Main screen with four tab fragments that are added once to one container and then shown or
 * hidden, plus custom action bar buttons whose goods and market entries only appear on tab 1.
 * initEvents loads the saved user id and cookie into AppConfig and shows the update log once per
 * app version. It also starts daily-use and first-install report threads, records screen density
 * and warns when Wi-Fi is off. onActivityResult calls selectTab and then switchFragment to reach
 * tab 3, which keeps the action bar and the bottom buttons in step. Both methods depend on the
 * views and fragments built in initViews.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cynolia.app.fragment.InvoiceFragment;
import com.cynolia.app.fragment.MainHomeFragment;
import com.cynolia.app.fragment.MyInfoFragment;
import com.cynolia.app.fragment.ShopingFragment;

import java.io.File;
import java.util.Calendar;

public class MainActivity extends BaseActivity {

    public static String TAG = "MainActivity";

    public MainHomeFragment homeFragment;
    ShopingFragment shopFragment;
    InvoiceFragment invoiceFragment;
    MyInfoFragment myInfoFragment;
    FragmentManager fragmentManager;

    ActionBar actionBar;

    //actionbar button
    Button qrButton;
    Button goodsButton;
    Button marketButton;
    Button searchButton;
    Button menuButton;

    Button homeButton;
    Button shopButton;
    Button invoiceButton;
    Button myInfoButton;

    RelativeLayout loadingLayout;

    boolean homeEnabled = true;
    boolean shopEnabled = true;
    boolean invoiceEnabled = true;
    boolean myInfoEnabled = true;
    boolean loadingEnabled = true;

    /**
     * Last value passed to selectTab, even one outside 0 to 3; 0 before any call.
     */
    int selectedTab = 0;

    /**
     * Only tab 1 shows the goods and market buttons. Tabs 0, 2 and 3 hide them, and any
     * other value leaves them as they are.
     */
    void selectTab(int tab) {

        selectedTab = tab;

        switch (tab) {

            case 0:

                goodsButton.setVisibility(View.GONE);
                marketButton.setVisibility(View.GONE);

                break;
            case 1:

                goodsButton.setVisibility(View.VISIBLE);
                marketButton.setVisibility(View.VISIBLE);

                break;
            case 2:

                goodsButton.setVisibility(View.GONE);
                marketButton.setVisibility(View.GONE);

                break;
            case 3:

                goodsButton.setVisibility(View.GONE);
                marketButton.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void initEvents() {
        // All saved state below lives in one private preferences file, which the report threads
        // also receive.
        SharedPreferences prefs = getSharedPreferences("pipo", Context.MODE_PRIVATE);

        // Missing keys read as empty strings rather than null.
        AppConfig.userId = prefs.getString("user_id", "");
        AppConfig.userCookie = prefs.getString("user_cookie", "");

        try {
            AppConfig.versionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;


            // With no saved version, the default "" differs from any non-empty versionName, so the
            // update log shows on first launch. Saving the new version below keeps it from showing
            // again until the version changes.
            String oldVersion = prefs.getString("version", "");

            if (!oldVersion.equals(AppConfig.versionName)) {

                //show update log
                showUpdateLog();

                //save new version
                SharedPreferences.Editor editor = prefs.edit();

                editor.putString("version", AppConfig.versionName);

                // commit writes synchronously on this thread, so the new version is stored before
                // initEvents goes on.
                editor.commit();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, versionName keeps its previous value and neither the
            // log nor the save happens.
            e.printStackTrace();
        }

        String androidId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);

        AppConfig.androidId = androidId;

        // Only the day of the month is compared, as a string. A saved "14" against today's 15
        // starts a report, while the same day in another month does not. With nothing saved, the
        // default "1" matches only on the first of a month.
        String oldDay = prefs.getString("oldDay", "1");

        Calendar c = Calendar.getInstance();

        int day = c.get(Calendar.DAY_OF_MONTH);

        String dayOfMonth = day + "";

        if (!oldDay.equals(dayOfMonth)) {

            // Nothing in this class writes oldDay; the thread receives prefs and today's value.
            AppUseReportThread t = new AppUseReportThread(this, androidId, prefs, dayOfMonth);
            t.start();
        }

        // A missing key counts as first run, and this class never clears it, only passing prefs to
        // the thread.
        boolean isFirst = prefs.getBoolean("first", true);

        if (isFirst) {

            InstallReportThread t = new InstallReportThread(this, androidId, prefs);
            t.start();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // density is the display scale factor, such as 2.0 where one dp equals two pixels.
        AppConfig.screenDensity = dm.density;

        //check wifi
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        // Checks only that the Wi-Fi radio is enabled, not that it is connected, so the enabling,
        // disabling and unknown states also show the warning.
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("注意");
            builder.setMessage("软件加载图片会产生比较大的流量数据，请连接WIFI使用");
            builder.setPositiveButton("确定", new MainDismissDialogListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    public void switchFragment(Fragment targetFragment) {

        // All four bottom buttons are cleared first so that at most one ends up selected.
        homeButton.setSelected(false);
        shopButton.setSelected(false);
        invoiceButton.setSelected(false);
        myInfoButton.setSelected(false);

        if (targetFragment == homeFragment) {

            homeButton.setSelected(true);

        } else if (targetFragment == shopFragment) {

            shopButton.setSelected(true);

        } else if (targetFragment == invoiceFragment) {

            invoiceButton.setSelected(true);

        } else if (targetFragment == myInfoFragment) {

            // A fragment outside the four leaves no button selected but is still shown below.
            myInfoButton.setSelected(true);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Hiding all four and then showing the target in one transaction leaves only the target
        // visible among them, even when it is already the one shown.
        transaction.hide(homeFragment);
        transaction.hide(shopFragment);
        transaction.hide(invoiceFragment);
        transaction.hide(myInfoFragment);

        transaction.show(targetFragment);

        transaction.commit();
    }

    public void clearDirectory(File dir) {

        CacheClearThread t = new CacheClearThread(this, dir);

        t.start();

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

        homeFragment = new MainHomeFragment();
        shopFragment = new ShopingFragment();
        invoiceFragment = new InvoiceFragment();
        myInfoFragment = new MyInfoFragment();

        fragmentManager = getFragmentManager();

        actionBar = getActionBar();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // All four are added at once and three are hidden, so home is the visible tab from the
        // start, matching homeButton being selected below. Later switches only hide and show, so
        // each fragment keeps its views.
        transaction.add(R.id.frameLayout_content, homeFragment);
        transaction.add(R.id.frameLayout_content, shopFragment);
        transaction.add(R.id.frameLayout_content, invoiceFragment);
        transaction.add(R.id.frameLayout_content, myInfoFragment);

        transaction.hide(shopFragment);
        transaction.hide(invoiceFragment);
        transaction.hide(myInfoFragment);

        transaction.commit();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_main);

        // These lookups must follow setCustomView, since they search the custom view it inflates.
        qrButton = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_qr);
        goodsButton = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_goods);
        goodsButton.setSelected(true);
        marketButton = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_market);
        searchButton = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_search);
        menuButton = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_menu);

        homeButton = (Button) findViewById(R.id.button_home);
        homeButton.setSelected(true);
        shopButton = (Button) findViewById(R.id.button_shoping);
        invoiceButton = (Button) findViewById(R.id.button_invoice);
        myInfoButton = (Button) findViewById(R.id.button_myinfo);

        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loading);
    }

    @Override
    public void initData() {

        handler = new MainHandler(this);
    }

    @Override
    public void initListeners() {

        // One listener instance is shared by the four tab buttons, and another by the five action
        // bar buttons below.
        MainTabClickListener mainTabClickListener = new MainTabClickListener(this);

        homeButton.setOnClickListener(mainTabClickListener);
        shopButton.setOnClickListener(mainTabClickListener);
        invoiceButton.setOnClickListener(mainTabClickListener);
        myInfoButton.setOnClickListener(mainTabClickListener);


        MainActionBarClickListener mainActionBarClickListener = new MainActionBarClickListener(this);

        qrButton.setOnClickListener(mainActionBarClickListener);
        goodsButton.setOnClickListener(mainActionBarClickListener);
        marketButton.setOnClickListener(mainActionBarClickListener);
        searchButton.setOnClickListener(mainActionBarClickListener);
        menuButton.setOnClickListener(mainActionBarClickListener);

    }

    public void showUpdateLog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更新日志");
        builder.setMessage(AppConfig.updateNotes);
        builder.setPositiveButton("确定", new ConfirmDialogDismissListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {

            // A result delivered with no intent, as when the started activity sets none, is
            // ignored.
            if (data == null) return;

            // Only an explicit true state moves to the info tab, because a missing extra reads as
            // false.
            boolean state = data.getBooleanExtra("state", false);

            if (state) {

                selectTab(3);
                switchFragment(myInfoFragment);
            }
        }
    }
}
