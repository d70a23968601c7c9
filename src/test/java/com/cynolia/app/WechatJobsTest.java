/*
 * Robolectric tests that run the app's WeChat share screens, weitu lists and image library against
 * the backend, then check toasts, started Intents and downloaded files. Each test builds a screen
 * from the same Intent extras the app's own screens send. The test then acts on that screen
 * through the helpers below: rows are scrolled into view, drags are made from synthetic touch
 * events, and the next started Intent is taken from the shadow application. State is shared
 * through the shadow application's queue of started activities and its latest toast, and through
 * AppConfig.userId and AppConfig.userCookie, which login sets and freshUser reads. Order matters
 * because each started() call consumes one queued Intent.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;

public class WechatJobsTest extends AppTestCase {

	/** Job 1: web image share picks images, downloads and logs them, hands them to WeChat. */
	@Test
	public void webImageShareSendsPickedImagesToWechat() throws Exception {
		// Registers the WeChat package so the share code finds it installed; without it the share
		// ends with the no-WeChat toast, as shareWithoutWechatOrUnknownWeituTellsUser expects.
		wechat();
		login("alice", "alice123");
		View root = shareScreen(true, "1001").findViewById(R.id.content);
		// The count text appears only once the goods' images have loaded, so the grid rows exist
		// before they are clicked.
		until(() -> text(root).contains("共3张图片"));
		TextView confirm = root.findViewById(R.id.button_confirm);
		confirm.performClick();
		assertEquals("你没有选择图片", ShadowToast.getTextOfLatestToast());
		GridView grid = root.findViewById(R.id.gridview_content);
		// Tapping the image at position 1 opens the preview on that image, hence page 2/3 below.
		row(grid, 1).findViewById(R.id.imageview_content).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		assertEquals("2/3|取消|", text(preview.getWindow().getDecorView()));
		// Selects page 2, then page 3 after the pager moves, so the preview's confirm button
		// counts 2.
		preview.findViewById(R.id.imageButton_select).performClick();
		((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(2);
		preview.findViewById(R.id.imageButton_select).performClick();
		assertEquals("3/3|确定(2)|", text(preview.getWindow().getDecorView()));
		preview.findViewById(R.id.button_confirm).performClick();
		// The screen's confirm label follows the preview's selection only after the dialog's
		// confirm hands it back.
		until(() -> confirm.getText().equals("确定(2)"));
		assertFalse(preview.isShowing());
		row(grid, 0).findViewById(R.id.button_select).performClick();
		assertEquals("确定(3)", confirm.getText());
		confirm.performClick();
		// Although the images were picked in the order 2, 3, 1, the files are expected in grid
		// order. The text is null because the web share sends no EXTRA_TEXT.
		assertShare(started(), null, "g1001_1.png", "g1001_2.png", "g1001_3.png");
	}

	/** Job 1: the select buttons refuse a tenth image, on the grid and in the preview. */
	@Test
	public void webImageShareRefusesTenthImage() throws Exception {
		View root = shareScreen(true, "1010").findViewById(R.id.content);
		until(() -> text(root).contains("共10张图片"));
		GridView grid = root.findViewById(R.id.gridview_content);
		// Ten clicks: the first nine are accepted, and the tenth gives the limit toast and leaves
		// row 9 unselected.
		for (int i = 0; i < 10; i++) row(grid, i).findViewById(R.id.button_select).performClick();
		assertEquals("只能选择9张图片", ShadowToast.getTextOfLatestToast());
		assertFalse(row(grid, 9).findViewById(R.id.button_select).isSelected());
		assertEquals("确定(9)", ((TextView) root.findViewById(R.id.button_confirm)).getText());
		row(grid, 9).findViewById(R.id.imageview_content).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		View select = preview.findViewById(R.id.imageButton_select);
		// Clears the grid's toast so that the next assert can only pass on a toast raised by the
		// preview.
		ShadowToast.reset();
		select.performClick();
		assertEquals("只能选择9张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("10/10|确定(9)|", text(preview.getWindow().getDecorView()));
		((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(0);
		// Deselecting page 1 frees a place, so selecting page 10 now succeeds while the total
		// stays at nine.
		select.performClick();
		((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(9);
		select.performClick();
		// Confirming hands the swap back to the grid, which the two checks below verify.
		preview.findViewById(R.id.button_confirm).performClick();
		assertTrue(row(grid, 9).findViewById(R.id.button_select).isSelected());
		assertFalse(row(grid, 0).findViewById(R.id.button_select).isSelected());
	}

	/** Job 2: weitu share of a goods' weitus. */
	@Test
	public void weituShareListsWeitusOfGoods() throws Exception {
		// Logs in before the screen opens, so that adding to the image library at the end has a
		// valid session.
		String user = freshUser();
		Activity activity = shareScreen(false, "1001");
		assertEquals("微图|", text(activity.getActionBar().getCustomView().findViewById(R.id.textview_actionbar_title)));
		ListView list = activity.findViewById(R.id.listview_content);
		// Three rows: a goods header followed by two weitus, the newer weitu first.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View header = row(list, 0);
		// The header's text is passed as the failure message so that a mismatch shows what was
		// actually rendered.
		assertTrue(text(header), text(header).matches("潮流前线\\|.*A101\\|韩版宽松短袖T恤女\\|￥59\\|"));
		for (int id : new int[] {R.id.imageview_store_agent_send, R.id.imageview_store_refund, R.id.imageview_store_really_photo,
				R.id.imageview_store_appeal, R.id.imageview_store_data_package})
			assertEquals(View.VISIBLE, header.findViewById(id).getVisibility());
		assertTrue(text(row(list, 1)).startsWith("阿博|2024-06-02 15:30|"));
		assertEquals(2, ((GridView) row(list, 1).findViewById(R.id.gridview_content)).getAdapter().getCount());
		assertTrue(text(row(list, 2)).startsWith("潮流前线|2024-06-01 10:00|"));
		row(list, 1).findViewById(R.id.textview_towechat).performClick();
		// A weitu row's share action starts the one-tap screen with the weitu's id, not the goods'
		// id.
		assertStarted(DownloadShareActivity.class, "502");
		row(list, 2).findViewById(R.id.textview_toimagelibary).performClick();
		until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		// The result is read back from the server's library listing rather than from the screen.
		assertTrue(library(user).contains("\"weitu_id\":\"501\""));
	}

	/** Job 3: one-tap share of a weitu's images to WeChat. */
	@Test
	public void oneTapShareSendsWeituImagesToWechat() throws Exception {
		wechat();
		File unwritable = new File(AppConfig.bigImageDirectory, "w503_2.png");
		unwritable.delete();
		// A folder with the image's file name means that file cannot be written.
		assertTrue(unwritable.mkdirs()); // a folder in the way: the second image cannot be written, so nothing is shared
		oneTap("503");
		// The failed run must be over before the folder is removed; otherwise the second run below
		// could overlap it.
		untilEnded("WeituInfoThread", "ImageDownloadThread", "WeituLogThread");
		// No share Intent was started, so one failed image stops the whole share.
		assertNull(shadowOf(app()).getNextStartedActivity());
		unwritable.delete();
		Activity activity = oneTap("503");
		// Unlike the web share, the one-tap share carries a text, here 1003, and shares all four
		// of the weitu's images in order.
		assertShare(started(), "1003", "w503_1.png", "w503_2.png", "w503_3.png", "w503_4.png");
		assertTrue(activity.isFinishing());
	}

	/** Job 4: WeChat goods (home cell 2). */
	@Test
	public void wechatGoodsListPagesAndActs() throws Exception {
		// The screen is built from the Intent that home cell 2 produced, so it starts with exactly
		// the extras the home screen sends.
		SmallImageGoodsActivity activity = Robolectric.buildActivity(SmallImageGoodsActivity.class, fromHome(2)).setup().get();
		ListView list = activity.findViewById(R.id.listView_content);
		// Four rows, the size of one backend page.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		assertTrue(text(row(list, 0)).startsWith("阿博|2024-06-02 15:30|59|"));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imageView_store_refund).getVisibility());
		assertEquals(2, ((GridView) row(list, 0).findViewById(R.id.gridView_content)).getAdapter().getCount());
		assertTrue(text(row(list, 2)).startsWith("型男部落|2024-05-31 16:45|299|"));
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.imageView_store_refund).getVisibility());
		ListAdapter first = list.getAdapter();
		drag(activity.findViewById(R.id.swipeRefreshLayout), 10, 400);
		// Only a new adapter instance shows that the pull to refresh reloaded the list; the row
		// count alone would not change.
		until(() -> list.getAdapter() != first);
		nextPage(list, activity.findViewById(R.id.pageSelector));
		// The second page holds the two remaining rows.
		until(() -> list.getAdapter().getCount() == 2);
		assertTrue(text(row(list, 0)).startsWith("小艾|2024-05-27 11:20|88|"));
		row(list, 0).findViewById(R.id.button_info).performClick();
		assertStarted(CommodityActivity.class, "1005");
		row(list, 0).findViewById(R.id.textView_towechat).performClick();
		assertStarted(DownloadShareActivity.class, "504");
		row(list, 0).findViewById(R.id.textView_toimagelibary).performClick();
		// Without a valid session, adding to the library fails with the login-timeout toast; the
		// same click succeeds after freshUser.
		until(() -> "登录超时".equals(ShadowToast.getTextOfLatestToast()));
		String user = freshUser();
		row(list, 0).findViewById(R.id.textView_toimagelibary).performClick();
		until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(library(user).contains("\"weitu_id\":\"504\""));
		activity.getActionBar().getCustomView().findViewById(R.id.imageButton_actionbar_back).performClick();
		// The action bar's back button finishes the screen.
		assertTrue(activity.isFinishing());
	}

	/** Job 5: image library (home cell 3), then an expired login. */
	@Test
	public void imageLibraryListsPagesAndActs() throws Exception {
		Intent intent = fromHome(3);
		String user = freshUser();
		// Each add puts the weitu at the front of the user's library, so the list shows the latest
		// add first.
		for (String id : new String[] {"501", "502", "503", "504", "505"}) addToLibrary(user, id);
		SmallImageLibraryActivity activity = Robolectric.buildActivity(SmallImageLibraryActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.listView_content);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		LocalDate today = LocalDate.now();
		// Row dates show the day, the month as a Chinese month name, and the full date. For
		// example, on 2024-03-05: month index 3 - 1 = 2 gives 三月, and the day is formatted as
		// "05".
		String month = "一月,二月,三月,四月,五月,六月,七月,八月,九月,十月,十一月,十二月".split(",")[today.getMonthValue() - 1];
		assertEquals(String.format("%02d|%s|商务修身西装外套|299|商品|%s|分享到微信|删除|", today.getDayOfMonth(), month, today),
				text(row(list, 1)));
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.imageview_store_refund).getVisibility());
		assertEquals(2, ((GridView) row(list, 1).findViewById(R.id.gridview_content)).getAdapter().getCount());
		addToLibrary(user, "506");
		drag(activity.findViewById(R.id.swipeRefreshLayout), 10, 400);
		// After the refresh, the weitu added last pushes the earlier rows down.
		until(() -> text(row(list, 1)).contains("|真皮休闲女鞋|260|"));
		nextPage(list, activity.findViewById(R.id.pageSelector));
		until(() -> list.getAdapter().getCount() == 3 && text(row(list, 2)).contains("|韩版宽松短袖T恤女|59|"));
		row(list, 1).findViewById(R.id.button_info).performClick();
		assertStarted(CommodityActivity.class, "1001");
		row(list, 1).findViewById(R.id.textview_towechat).performClick();
		assertStarted(DownloadShareActivity.class, "502");
		// An unknown cookie makes the server answer the next load with a login timeout.
		AppConfig.userCookie = "expired";
		drag(activity.findViewById(R.id.swipeRefreshLayout), 10, 400);
		until(() -> activity.isFinishing() && "登录超时".equals(ShadowToast.getTextOfLatestToast()));
		// The timeout finishes this screen and starts the login screen.
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
	}

	/** Jobs 1 and 3 without WeChat, job 3 with an unknown weitu or an image that fails to download, job 1 with an unknown goods. */
	@Test
	public void shareWithoutWechatOrUnknownWeituTellsUser() throws Exception {
		// This test never calls wechat(), so the share ends with the no-WeChat toast.
		Activity noWechat = oneTap("505");
		until(noWechat::isFinishing);
		assertEquals("你没有安装微信", ShadowToast.getTextOfLatestToast());
		// 999 is no weitu, so loading its info fails with the connection-error toast.
		Activity unknown = oneTap("999");
		until(unknown::isFinishing);
		assertEquals("连接出错，请稍后再试", ShadowToast.getTextOfLatestToast());
		// Started with a urls extra instead of an id, so the screen downloads that address
		// directly; the missing image fails the download.
		Activity missing = Robolectric.buildActivity(DownloadShareActivity.class, new Intent(app(), DownloadShareActivity.class)
				.putExtra("urls", new String[] {"http://m.shop.example/missing.png"})).setup().get();
		until(missing::isFinishing);
		assertEquals("连接出错，请稍后再试", ShadowToast.getTextOfLatestToast());
		Activity web = shareScreen(true, "1005");
		until(() -> text(web.findViewById(R.id.content)).contains("共2张图片"));
		row((GridView) web.findViewById(R.id.gridview_content), 0).findViewById(R.id.button_select).performClick();
		web.findViewById(R.id.button_confirm).performClick();
		until(() -> "你没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
		// The share was refused before any Intent was started.
		assertNull(shadowOf(app()).getNextStartedActivity());
		Activity gone = shareScreen(true, "9999");
		until(() -> "连接服务器出错".equals(ShadowToast.getTextOfLatestToast()));
		// When loading fails, the loading panel is hidden instead of being left on screen.
		assertEquals(View.GONE, gone.findViewById(R.id.relativilayout_loading).getVisibility());
	}

	/** The share screen as the goods screen's share options start it. */
	private static Activity shareScreen(boolean web, String goods) {
		// isWebShare chooses between the image grid (true) and the weitu list (false); id is the
		// goods id.
		return Robolectric.buildActivity(CommodityWechatShareActivity.class, new Intent(app(),
				CommodityWechatShareActivity.class).putExtra("isWebShare", web).putExtra("id", goods)).setup().get();
	}

	/** One-tap share as a weitu row's 分享到微信 starts it. */
	private static Activity oneTap(String weitu) {
		return Robolectric.buildActivity(DownloadShareActivity.class,
				new Intent(app(), DownloadShareActivity.class).putExtra("id", weitu)).setup().get();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void wechat() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		// The shadow package manager now reports WeChat as installed.
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	/** Registers and logs in a new user; gives its uid and cookie as a form. */
	private static String freshUser() throws Exception {
		// nanoTime gives a name that has not been registered, so registration never meets an
		// existing name.
		String name = "w" + System.nanoTime();
		post("https://m.market.example/register", "user_name=" + name + "&password=pw&confirm_password=pw");
		login(name, "pw");
		// Returned as the start of a form body, to which addToLibrary and library append their own
		// fields.
		return "uid=" + AppConfig.userId + "&cookie=" + AppConfig.userCookie;
	}

	private static void addToLibrary(String user, String id) throws Exception {
		assertEquals("suc", post("https://m.shop.example/weitu_wishlist/add", user + "&id=" + id));
	}

	private static String library(String user) throws Exception {
		return post("http://m.cynolia.com/weitu_wishlist/index", user + "&page=1");
	}

	/** The Intent home cell n starts, clicked on the main screen. */
	private static Intent fromHome(int cell) throws Exception {
		MainActivity main = startMain();
		GridView grid = main.findViewById(R.id.gridview_navigation);
		// Position and id are both the cell index. The started Intent is taken from the queue
		// instead of launching a screen, so each test builds the screen itself.
		grid.performItemClick(row(grid, cell), cell, cell);
		return started();
	}

	private static Intent started() throws Exception {
		// A one-element array lets the lambda keep the Intent it takes. getNextStartedActivity
		// removes the Intent from the queue, so each call consumes one launch.
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return next[0];
	}

	private static void assertStarted(Class<?> screen, String id) throws Exception {
		Intent next = started();
		// Reads from the queue, so assertStarted must follow the click that starts the screen and
		// must be called only once per launch.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getStringExtra("id"));
	}

	private static void assertShare(Intent share, String text, String... files) {
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		assertEquals("com.tencent.mm", share.getPackage());
		assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
		ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(files.length, uris.size());
		for (int i = 0; i < files.length; i++) {
			File file = new File(uris.get(i).getPath());
			assertEquals(new File(AppConfig.bigImageDirectory, files[i]), file);
			// A path in bigImageDirectory with a non-empty file shows that the image was really
			// downloaded before it was shared.
			assertTrue(file.length() > 0);
		}
	}

	/** The shown row at a list position, scrolled to if off screen. */
	private static View row(AbsListView list, int position) {
		// Runs pending main-thread work so that adapter changes are laid out before positions are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Children are indexed from the first visible row. For example, with row 3 first on
		// screen, position 5 is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Drags the list up at its end, which shows the page selector, then taps its next-page button. */
	private static void nextPage(ListView list, View selector) {
		// Drags upward from y 400 to 20 at most five times, stopping as soon as the selector
		// shows; the assert fails if it never does.
		for (int i = 0; i < 5 && selector.getVisibility() != View.VISIBLE; i++) drag(list, 400, 20);
		assertEquals(View.VISIBLE, selector.getVisibility());
		selector.findViewById(R.id.textview_next_paper).performClick();
	}

	private static void drag(View view, float fromY, float toY) {
		// Each gesture is a down, then ten moves 100 ms apart at evenly spaced heights, then an
		// up. For 10 to 400 the moves fall at 49, 88, …, 400.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 100, toY, 0));
		// Advances the main looper by two seconds so that the refresh or paging callbacks and
		// animations started by the gesture run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
