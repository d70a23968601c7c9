/*
 * Drives MainActivity under Robolectric through its jobs: start-up preferences and dialogs, the
 * bottom tabs, the action bar and menu, the Home data and its taps, and the update download. Most
 * tests begin with home(), which waits until the recommend grid has an adapter and laid-out rows,
 * so later checks see loaded data. click and frame run queued main-looper work, so that listener
 * effects and timed banner changes land before anything is read. next reads started screens from
 * the activity's shadow, one per call. Tests share state through AppConfig statics, the "pipo"
 * preferences and files on disk, which they both set up and inspect.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeSet;
import java.util.zip.ZipFile;

public class MainJobsTest extends AppTestCase {

	/** MainActivity started, with the Home tab's data downloaded and shown. */
	private static MainActivity home() throws Exception {
		// The adapter check alone is not enough: rows exist only after layout, so the child count
		// must also be above zero.
		MainActivity a = startMain();
		GridView recommend = (GridView) a.findViewById(R.id.gridview_recommend);
		until(() -> recommend.getAdapter() != null && recommend.getChildCount() > 0);
		return a;
	}

	/** The next screen the app started: its class and extras. */
	private static String next(Activity a) {
		// getNextStartedActivity consumes the intent, so each launch can be read once. A later
		// call returns the following launch, or null when there is none.
		Intent i = shadowOf(a).getNextStartedActivity();
		// This gives the short class name plus the extras' toString, e.g. "SearchActivity null"
		// when no extras were set. Classes outside com.cynolia.app keep their full name, as the
		// CaptureActivity check shows.
		return i == null ? null : i.getComponent().getClassName().replace("com.cynolia.app.", "") + " " + i.getExtras();
	}

	private static void click(View v) {
		v.performClick();
		// Idling the main looper runs whatever the click posted, so its effects are visible when
		// click returns.
		shadowOf(Looper.getMainLooper()).idle();
	}


	/** Which banner dots are blue. */
	private static String dots(ViewGroup dots) {
		// This builds one digit per dot: 1 when the dot's drawable came from ic_round_blue,
		// otherwise 0. For example, four dots with the second page current give "0100".
		String s = "";
		for (int i = 0; i < dots.getChildCount(); i++)
			s += shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_round_blue ? 1 : 0;
		return s;
	}

	/** A second on, one frame drawn as a device draws the screen (the host draws none). */
	private static void frame(View v) {
		// Advancing the looper a full second fires timed posts such as the banner's auto-advance.
		// The draw then needs a laid-out root, because createBitmap rejects a zero width or
		// height.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View root = v.getRootView();
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Job 1: start: saved login, update log once, reports, density, Wi-Fi warning. */
	@Test
	@Config(qualifiers = "xhdpi")
	public void startReadsPrefsAndWarns() throws Exception {
		// The stored id and cookie must come back through AppConfig. oldDay "0" can never equal a
		// day of the month (1 to 31), so the new-day path always runs.
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("pipo", Context.MODE_PRIVATE);
		prefs.edit().putString("user_id", "2").putString("user_cookie", "c2").putString("oldDay", "0").commit();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is off so that the Wi-Fi warning dialog has a reason to appear.
		wifi.setWifiEnabled(false);
		// Zeroing the density first means the 2.0 below can only come from the xhdpi qualifier
		// being read at start.
		AppConfig.screenDensity = 0;
		home();
		assertEquals("2 c2 2.0", AppConfig.userId + " " + AppConfig.userCookie + " " + AppConfig.screenDensity);
		String shown = "";
		// This joins the text of every dialog shown so far, so the update log and the Wi-Fi
		// warning can be found in any order.
		for (Dialog d : ShadowDialog.getShownDialogs()) shown += text(d.getWindow().getDecorView());
		assertTrue(shown, shown.contains("更新日志|") && shown.contains(AppConfig.updateNotes) && shown.contains("请连接WIFI使用"));
		String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The defaults "" and true make the wait fail if either key is never written.
		until(() -> today.equals(prefs.getString("oldDay", "")) && !prefs.getBoolean("first", true));
		assertEquals("1.0", prefs.getString("version", ""));
		// The second start has Wi-Fi on and the day already recorded. The dialog count must not
		// grow, which shows the log is shown once and the warning only without Wi-Fi.
		int dialogs = ShadowDialog.getShownDialogs().size();
		wifi.setWifiEnabled(true);
		home();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	/** Job 2: the bottom tabs switch pages; Shop loads goods and markets; My info needs a login. */
	@Test
	public void bottomTabsSwitchPages() throws Exception {
		MainActivity a = home();
		click(a.shopButton);
		// Selection, visibility and hidden state are all checked, so a half-switched tab fails.
		assertTrue(a.shopButton.isSelected() && !a.homeButton.isSelected() && a.shopFragment.isVisible() && a.homeFragment.isHidden());
		assertTrue(a.goodsButton.isShown() && a.marketButton.isShown());
		GridView goods = (GridView) a.findViewById(R.id.gridview_goods);
		// This waits for exactly four goods cells, which is the first page.
		until(() -> goods.getChildCount() == 4);
		assertTrue(text(goods).startsWith("韩版宽松短袖T恤女|"));
		assertEquals(3, ((GridView) a.findViewById(R.id.gridview_select_market)).getAdapter().getCount());
		// Without a login, My info leaves the Shop tab selected. Instead it starts LoginActivity
		// for a result with request code 123; concatenation turns both into one string,
		// "...LoginActivity123".
		click(a.myInfoButton);
		assertTrue(a.shopButton.isSelected() && a.shopFragment.isVisible());
		ShadowActivity.IntentForResult forLogin = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName() + 123, forLogin.intent.getComponent().getClassName() + forLogin.requestCode);
		login("alice", "alice123");
		// This delivers the login screen's answer by hand: RESULT_OK with state true is what
		// switches to My info.
		shadowOf(a).receiveResult(forLogin.intent, Activity.RESULT_OK, new Intent().putExtra("state", true));
		until(() -> a.myInfoButton.isSelected() && a.myInfoFragment.isVisible());
		// The Goods/Market buttons belong to the Shop tab and are gone on My info.
		assertEquals(View.GONE, a.goodsButton.getVisibility());
		click(a.invoiceButton);
		assertTrue(a.invoiceButton.isSelected() && a.invoiceFragment.isVisible());
		assertEquals("进货单|", text(a.invoiceFragment.getView()));
		// Once logged in, going Shop then My info switches directly and starts no second login.
		click(a.shopButton);
		click(a.myInfoButton);
		assertTrue(a.myInfoButton.isSelected() && a.myInfoFragment.isVisible());
		assertEquals(View.GONE, a.marketButton.getVisibility());
		until(() -> text(a.myInfoFragment.getView()).contains("账号：alice"));
	}

	/** Job 3: the action bar's Search, QR (login first) and the Shop tab's Goods/Market lists. */
	@Test
	public void actionBarButtons() throws Exception {
		MainActivity a = home();
		click(a.searchButton);
		// Search starts with no extras, hence "null".
		assertEquals("SearchActivity null", next(a));
		click(a.qrButton);
		// QR before login shows a toast and starts nothing. assertNull confirms no intent was
		// queued.
		until(() -> "登录后，才能使用二维码扫描".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(a));
		login("bob", "bob123");
		click(a.qrButton);
		// CaptureActivity lives outside the app's package, so next keeps its full name.
		assertEquals("com.zijunlin.Zxing.Demo.CaptureActivity null", next(a));
		click(a.shopButton);
		click(a.marketButton);
		assertTrue(a.marketButton.isSelected() && !a.goodsButton.isSelected());
		View markets = a.findViewById(R.id.listview_market);
		assertTrue(markets.isShown());
		until(() -> text(markets).contains("一楼|") && text(markets).contains("三楼|"));
		// Goods and Market are exclusive: choosing Goods hides the market list again.
		click(a.goodsButton);
		assertTrue(a.goodsButton.isSelected() && !markets.isShown());
		assertTrue(a.findViewById(R.id.gridview_goods).isShown());
	}

	/** Job 4: the menu's Feedback (login first), Clean and Update log. */
	@Test
	public void menuItems() throws Exception {
		MainActivity a = home();
		// Feedback before login only toasts.
		menu(a, R.id.action_feedback);
		until(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(a));
		login("bob", "bob123");
		menu(a, R.id.action_feedback);
		assertEquals("FeedbackActivity null", next(a));
		// An empty file in the image directory gives Clean an image to delete besides the JSON
		// caches.
		File image = new File(AppConfig.usualImageDirectory, "cached.png");
		image.getParentFile().mkdirs();
		image.createNewFile();
		// The home JSON must exist first, or its absence afterwards would prove nothing.
		assertTrue(new File(AppConfig.homeJsonPath).exists());
		menu(a, R.id.action_clean);
		until(() -> !image.exists() && !new File(AppConfig.homeJsonPath).exists() && !new File(AppConfig.marketJsonPath).exists());
		assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
		menu(a, R.id.action_update);
		// The latest alert dialog is the update log the menu item just opened.
		AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(log.isShowing());
		assertEquals("更新日志|" + AppConfig.updateNotes, shadowOf(log).getTitle() + "|" + shadowOf(log).getMessage());
	}

	/** Job 5: Home data: banner, exhibition, recommend and navigation grids. */
	@Test
	public void homeShowsData() throws Exception {
		MainActivity a = home();
		// All three caches must be written with content once Home has loaded.
		for (String f : new String[] {AppConfig.homeJsonPath, AppConfig.marketJsonPath, AppConfig.goodsCategoryJsonPath})
			assertTrue(f, new File(f).length() > 0);
		ViewPager banner = (ViewPager) a.findViewById(R.id.viewpager_banner);
		ViewGroup dots = (ViewGroup) a.findViewById(R.id.papepoints);
		// Dots are read only once the first banner image is set, so they reflect the loaded banner
		// list of four.
		until(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
		assertEquals("1000", dots(dots));
		// This waits for the auto-advance to reach page 1, then runs one frame before reading the
		// dots again.
		until(() -> banner.getCurrentItem() == 1);
		frame(banner);
		assertEquals("0100", dots(dots));
		assertEquals(3, ((GridView) a.findViewById(R.id.gridview_exhibition)).getAdapter().getCount());
		GridView recommend = (GridView) a.findViewById(R.id.gridview_recommend);
		assertEquals(6, recommend.getAdapter().getCount());
		assertEquals("韩版宽松短袖T恤女|￥59|微图|", text(recommend.getChildAt(0)));
		// The refund badge follows each item's data: it shows on item 0 and is gone on item 3.
		assertEquals(View.VISIBLE, recommend.getChildAt(0).findViewById(R.id.imageview_store_refund).getVisibility());
		assertEquals(View.GONE, recommend.getChildAt(3).findViewById(R.id.imageview_store_refund).getVisibility());
		assertEquals("儿童卡通套装|￥49|", text(recommend.getChildAt(5)));
		assertEquals("关注档口|下架提醒|微信货源|微图库|我的收藏|上架记录|档口出租|代发团|",
				text(a.findViewById(R.id.gridview_navigation)));
	}

	/** Job 6: Home taps: banners by type (a cached "other" banner opens nothing), goods, navigation cells, weitu share. */
	@Test
	public void homeTapsOpenScreens() throws Exception {
		MainActivity a = home();
		ViewPager banner = (ViewPager) a.findViewById(R.id.viewpager_banner);
		// A TreeSet drops repeats and sorts, so the order of children and taps on the same banner
		// twice do not change the result.
		TreeSet<String> opened = new TreeSet<>();
		// ViewPager keeps only the current page and its neighbours as children. Pages 0 and 2
		// between them cover all four banners, and false jumps without animation.
		for (int page : new int[] {0, 2}) {
			banner.setCurrentItem(page, false);
			for (int i = 0; i < banner.getChildCount(); i++) {
				click(banner.getChildAt(i));
				opened.add(next(a));
			}
		}
		assertEquals("[AgentGroupActivity Bundle[{id=401}], CommodityActivity Bundle[{id=1001}], "
				+ "StoreActivity Bundle[{id=101}], StoreRentActivity Bundle[{id=301}]]", opened.toString());
		GridView exhibition = (GridView) a.findViewById(R.id.gridview_exhibition);
		// performItemClick passes position and id 1, the second exhibition item.
		exhibition.performItemClick(exhibition.getChildAt(1), 1, 1);
		assertEquals("CommodityActivity Bundle[{id=1004}]", next(a));
		GridView recommend = (GridView) a.findViewById(R.id.gridview_recommend);
		recommend.performItemClick(recommend.getChildAt(0), 0, 0);
		assertEquals("CommodityActivity Bundle[{id=1001}]", next(a));
		GridView nav = (GridView) a.findViewById(R.id.gridview_navigation);
		String navigated = "";
		// All eight navigation cells are tapped and each launch is logged. Cells 1 and 5 reach the
		// same screen, told apart only by type 1 or 2.
		for (int i = 0; i < 8; i++) {
			nav.performItemClick(nav.getChildAt(i), i, i);
			navigated += next(a) + ",";
		}
		assertEquals("AttentionActivity null,OutRemindActivity Bundle[{type=1}],SmallImageGoodsActivity null,"
				+ "SmallImageLibraryActivity null,CollectActivity null,OutRemindActivity Bundle[{type=2}],"
				+ "StoreRentActivity null,AgentGroupActivity null,", navigated);
		// The weitu button in recommend row 1 starts the share screen for item 1003. The default
		// true for isWebShare means a false result proves the extra was set.
		click(recommend.getChildAt(1).findViewById(R.id.button_small_image));
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(CommodityWechatShareActivity.class.getName() + " 1003 false", share.getComponent().getClassName() + " "
				+ share.getStringExtra("id") + " " + share.getBooleanExtra("isWebShare", true));
		File cached = new File(AppConfig.homeJsonPath);
		// Every product banner in the cached home JSON is rewritten as type "other". The fresh
		// activity below loads that cache.
		Files.writeString(cached.toPath(), Files.readString(cached.toPath()).replace("\"type\":\"product\"", "\"type\":\"other\""));
		MainActivity b = startMain();
		ViewPager otherBanner = (ViewPager) b.findViewById(R.id.viewpager_banner);
		otherBanner.setCurrentItem(0, false);
		TreeSet<String> tapped = new TreeSet<>();
		for (int i = 0; i < otherBanner.getChildCount(); i++) {
			click(otherBanner.getChildAt(i));
			// String.valueOf turns a tap that started nothing into "null". At page 0 only the
			// first two banners are children: one still opens StoreActivity, the rewritten one
			// opens nothing.
			tapped.add(String.valueOf(next(b)));
		}
		assertEquals("[StoreActivity Bundle[{id=101}], null]", tapped.toString());
	}

	/** Job 7: update prompt: yes downloads and installs, no closes; the home data is reused. */
	@Test
	public void updatePromptDownloads() throws Exception {
		// An installed version of 0.9 is below the served "1.0", so start-up offers the update.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.cynolia.app").versionName = "0.9";
		MainActivity a = home();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件已更新，是否现在下载", shadowOf(prompt).getMessage());
		click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
		// The download runs off the main thread, so this waits for the install intent to be
		// queued.
		until(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
		// Opening the downloaded file as a zip and reading version.txt proves the written bytes
		// are the served package, not just a file name.
		try (ZipFile apk = new ZipFile(install.getData().getPath())) {
			assertEquals("1.0", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes()));
		}
		Date loaded = AppConfig.lastUpdateDate;
		assertNotNull(loaded);
		startMain();
		// The second start must show a new dialog object. An identity check against the first
		// prompt tells them apart.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件已更新，是否现在下载", shadowOf(second).getMessage());
		// assertSame compares identity, so any reload that assigned a fresh Date, even an equal
		// one, fails here.
		assertSame(loaded, AppConfig.lastUpdateDate);
		click(second.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(second.isShowing());
	}

	/** Job 7: a download that cannot be written is not handed to the installer. */
	@Test
	public void updateDownloadFailureInstallsNothing() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.cynolia.app").versionName = "0.9";
		File apk = new File(AppConfig.appDirectory, "app.apk");
		apk.delete();
		assertTrue(apk.mkdirs()); // a folder in the way: the download cannot be written
		MainActivity a = home();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// This waits for the download thread to finish before checking that nothing was started.
		untilEnded("UpdateDownloadThread");
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("连接出错，请稍后再试", ShadowToast.getTextOfLatestToast());
		// This removes the now-empty folder so later tests can write app.apk.
		apk.delete();
	}
}
