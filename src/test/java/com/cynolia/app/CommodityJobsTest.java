/*
 * Drives CommodityActivity, the goods screen, through its jobs against the backend data: loaded
 * fields, spec buttons, tabs, weitu rows, collect toggling, link and contact intents, sharing and
 * the two-panel drag. Every test opens the screen through open, which makes it visible and waits
 * for the banner adapter and for the loading layout to go, so later assertions see a filled
 * screen. weitus switches to the weitu tab and waits for its rows. Server state changed by a test
 * is read back with post and collected rather than taken from the views.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommodityJobsTest extends AppTestCase {

	/** Load: banner with dots, goods and store facts, badges, spec buttons, description page; off-shelf badge. */
	@Test
	public void loadFillsTheScreen() throws Exception {
		CommodityActivity a = open("1001");
		// Title, current price and old price of goods 1001, each closed by a '|' from text.
		assertEquals("韩版宽松短袖T恤女|59|79|", text(a.findViewById(R.id.textview_title)) + text(a.findViewById(R.id.textview_price))
				+ text(a.findViewById(R.id.textview_price_old)));
		// The goods id's parent holds the goods and store facts, so one contains check covers them
		// in display order without depending on any label around them.
		assertTrue(text((View) a.findViewById(R.id.textview_goods_id).getParent()).contains(
				"C1001|320|2024-06-01 09:00|潮流前线|国大城市广场一楼A101|chaoliu_ww|20101|02088880101|chaoliu_wx|"));
		// All five store badges show for this store.
		for (int id : new int[] {R.id.imageview_store_agent_send, R.id.imageview_store_refund, R.id.imageview_store_really_photo,
				R.id.imageview_store_appeal, R.id.imageview_store_data_package})
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		// The state badge is gone because goods 1001 is on sale.
		assertEquals(View.GONE, a.findViewById(R.id.imageView_state).getVisibility());
		assertEquals("白色|黑色|", text(a.findViewById(R.id.flowLayout_color_buttons)));
		assertEquals("S|M|L|", text(a.findViewById(R.id.flowLayout_size_buttons)));
		// The description page is loaded into the WebView on open, before any tab is touched.
		assertEquals("http://m.shop.example/product/desc/id/1001", shadowOf(a.webView).getLastLoadedUrl());
		ViewPager pager = a.findViewById(R.id.viewpager_banner);
		ViewGroup dots = a.findViewById(R.id.papepoints);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// Banner images load in the background; only the first two pager children are awaited,
		// because the pager creates views just for the current page and its neighbour.
		until(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable
				&& ((ImageView) pager.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
		// One dot per banner image, with the first one blue.
		assertEquals("100", dotStates(dots));
		// Without smooth scrolling the page change applies at once, so the dots are checked
		// without waiting; the blue dot moves to the second place.
		pager.setCurrentItem(1, false);
		assertEquals("010", dotStates(dots));

		// Goods 1011 is off the shelf: the badge shows, and both spec rows are hidden through
		// their parents.
		CommodityActivity off = open("1011");
		assertEquals(View.VISIBLE, off.findViewById(R.id.imageView_state).getVisibility());
		assertEquals(View.GONE, ((View) off.findViewById(R.id.flowLayout_color_buttons).getParent()).getVisibility());
		assertEquals(View.GONE, ((View) off.findViewById(R.id.flowLayout_size_buttons).getParent()).getVisibility());
	}

	/** Specs: a colour then a size show that sku's price and stock; sold-out combinations are disabled until a colour with stock is picked. */
	@Test
	public void specsShowSkuPriceAndStock() throws Exception {
		CommodityActivity a = open("1001");
		ViewGroup colors = a.findViewById(R.id.flowLayout_color_buttons), sizes = a.findViewById(R.id.flowLayout_size_buttons);
		// With colour 0 chosen, size 1 is disabled because it is sold out in that colour, while
		// size 2 stays enabled.
		colors.getChildAt(0).performClick();
		assertTrue(colors.getChildAt(0).isSelected());
		assertFalse(sizes.getChildAt(1).isEnabled());
		assertTrue(sizes.getChildAt(2).isEnabled());
		// Choosing colour 1 enables size 1 again, so enablement is recomputed for each colour
		// rather than kept from the earlier pick.
		colors.getChildAt(1).performClick();
		assertTrue(sizes.getChildAt(1).isEnabled());
		colors.getChildAt(0).performClick();
		assertTrue(sizes.getChildAt(2).isEnabled());
		// Picking a size works the other way: colour 1 is disabled because it has no stock in size
		// 2.
		sizes.getChildAt(2).performClick();
		assertFalse(colors.getChildAt(1).isEnabled());
		// The shown price becomes the sku's 62 while the old price stays 79, and the stock line
		// reads 5.
		assertEquals("62|79|(存货:5)|", text(a.findViewById(R.id.textview_price)) + text(a.findViewById(R.id.textview_price_old))
				+ text(a.findViewById(R.id.textview_inventory)));
	}

	/** Tabs: desc and param pages in the WebView; the weitu tab lists each weitu's seller, time and thumbnails. */
	@Test
	public void tabsLoadPagesAndWeitus() throws Exception {
		CommodityActivity a = open("1001");
		// The parameter tab swaps the WebView to the parameter page and marks its button selected.
		a.findViewById(R.id.button_goods_data).performClick();
		assertEquals("http://m.shop.example/product/param/id/1001", shadowOf(a.webView).getLastLoadedUrl());
		assertTrue(a.findViewById(R.id.button_goods_data).isSelected());
		ListView list = weitus(a);
		// Each row shows the seller name, the time and the two action labels, later weitu first.
		assertEquals("阿博|2024-06-02 15:30|分享到微信|加入图库|", text(list.getChildAt(0)));
		assertEquals("潮流前线|2024-06-01 10:00|分享到微信|加入图库|", text(list.getChildAt(1)));
		// Each thumbnail grid follows its weitu's image count: 2 and 3.
		assertEquals(2, ((ViewGroup) list.getChildAt(0).findViewById(R.id.gridview_content)).getChildCount());
		assertEquals(3, ((ViewGroup) list.getChildAt(1).findViewById(R.id.gridview_content)).getChildCount());
		// Going back to the description tab hides the weitu list and reloads the description page.
		a.findViewById(R.id.button_goods_info).performClick();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("http://m.shop.example/product/desc/id/1001", shadowOf(a.webView).getLastLoadedUrl());
	}

	/** Weitu row: share opens DownloadShareActivity; add to library needs a login, then adds it and says 成功. */
	@Test
	public void weituRowSharesAndAddsToLibrary() throws Exception {
		CommodityActivity a = open("1001");
		View row = weitus(a).getChildAt(0);
		// Share starts DownloadShareActivity with the weitu's id, 502, not the goods id.
		row.findViewById(R.id.textview_towechat).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(DownloadShareActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("502", started.getStringExtra("id"));
		// Logged out, the add is refused with the same toast that an expired login gives.
		row.findViewById(R.id.textview_toimagelibary).performClick();
		until(() -> "登录超时".equals(ShadowToast.getTextOfLatestToast()));
		// A fresh name from nanoTime means every run registers a user name not used before.
		String name = "lib" + System.nanoTime();
		post("http://m.market.example/register", "user_name=" + name + "&password=pw1&confirm_password=pw1");
		login(name, "pw1");
		row.findViewById(R.id.textview_toimagelibary).performClick();
		until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		// The library, read directly from the backend, must now hold the weitu id 502 as a quoted
		// JSON string.
		assertTrue(post("http://m.cynolia.com/weitu_wishlist/index", "uid=" + AppConfig.userId + "&cookie=" + AppConfig.userCookie)
				.contains("\"502\""));
	}

	/** Collect: is_collect selects the button on load; a press removes, the next adds back; an expired login is refused. */
	@Test
	public void collectTogglesWishlist() throws Exception {
		// alice has goods 1001 collected, so the button is selected after load.
		login("alice", "alice123");
		CommodityActivity a = open("1001");
		View collect = a.findViewById(R.id.button_collect);
		assertTrue(collect.isSelected());
		collect.performClick();
		// Each press waits for its toast before checking, because the request runs in the
		// background.
		until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(collect.isSelected());
		// collected reads is_collect from the backend for uid 1, so the check sees server state
		// rather than the button's.
		assertEquals("0", collected("1001"));
		collect.performClick();
		until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collect.isSelected());
		assertEquals("1", collected("1001"));
		// With a cookie the backend rejects, the press is refused: the button keeps its state and
		// the server value stays 1.
		AppConfig.userCookie = "expired";
		collect.performClick();
		until(() -> "登录超时".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collect.isSelected());
		assertEquals("1", collected("1001"));
	}

	/** Links and contacts: Taobao link and uploads (the reload keeps the spec buttons), Alibaba upload, dial, store page, back. */
	@Test
	public void linksAndContactsStartIntents() throws Exception {
		CommodityActivity a = open("1001");
		// Each link button starts an ACTION_VIEW intent with that goods' URL.
		a.findViewById(R.id.button_taobao_link).performClick();
		assertView(a, "http://m.shop.example/link/tb/1001");
		ViewGroup colors = a.findViewById(R.id.flowLayout_color_buttons);
		// Kept to detect the spec rebuild: the upload reloads the goods, and the wait below ends
		// only when the last colour button is a new view.
		View last = colors.getChildAt(colors.getChildCount() - 1);
		a.findViewById(R.id.button_taobao_upload).performClick();
		assertView(a, "http://m.shop.example/upload/tb/1001");
		until(() -> colors.getChildAt(colors.getChildCount() - 1) != last);
		// After the reload the rows hold the same buttons once each, not doubled.
		assertEquals("白色|黑色|S|M|L|", text(colors) + text(a.findViewById(R.id.flowLayout_size_buttons)));
		a.findViewById(R.id.button_alibaba_upload).performClick();
		assertView(a, "http://m.shop.example/upload/ali/1001");
		// Dial carries the store phone as a tel: URI, the store image opens StoreActivity with
		// store id 101, and the action bar back button finishes the screen.
		a.findViewById(R.id.button_phone_call).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02088880101", dial.getDataString());
		a.findViewById(R.id.imageview_store).performClick();
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("101", store.getStringExtra("id"));
		a.getActionBar().getCustomView().findViewById(R.id.button_actionbar_back).performClick();
		assertTrue(a.isFinishing());
	}

	/** Share: login first; then the dialog opens the web or weitu share; no weitu disables the latter. */
	@Test
	public void shareNeedsLoginThenOffersBothModes() throws Exception {
		CommodityActivity a = open("1001");
		// Logged out, share only toasts and starts LoginActivity.
		a.findViewById(R.id.button_wechat_share).performClick();
		assertEquals("请登录，登录后才能分享", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		login("alice", "alice123");
		// Logged in, the same button opens the share dialog, and goods with weitus get the weitu
		// option enabled.
		a.findViewById(R.id.button_wechat_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.linearlayout_small_image_share).isEnabled());
		// Both options start CommodityWechatShareActivity with the goods id; isWebShare is true
		// only for the web option.
		for (int id : new int[] {R.id.linearlayout_webimage_share, R.id.linearlayout_small_image_share}) {
			dialog.findViewById(id).performClick();
			Intent share = shadowOf(a).getNextStartedActivity();
			assertEquals(CommodityWechatShareActivity.class.getName(), share.getComponent().getClassName());
			assertEquals(id == R.id.linearlayout_webimage_share, share.getBooleanExtra("isWebShare", false));
			assertEquals("1001", share.getStringExtra("id"));
		}
		// Goods 1002 has no weitu, so the weitu option is disabled and its note text is shown.
		CommodityActivity none = open("1002");
		none.findViewById(R.id.button_wechat_share).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertFalse(dialog.findViewById(R.id.linearlayout_small_image_share).isEnabled());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.textview_small_image).getVisibility());
	}

	/** Two-panel drag: none while the upper panel can scroll; at its bottom, up snaps to the lower panel, down back. */
	@Test
	public void dragSwitchesPanels() throws Exception {
		CommodityActivity a = open("1001");
		// The two-panel container is the WebView's grandparent. Child 0 is the upper panel and
		// child 1 the lower, and a snap moves each by the container's full height.
		ViewGroup c = (ViewGroup) a.webView.getParent().getParent();
		View top = c.getChildAt(0), bottom = c.getChildAt(1);
		int h = c.getHeight();
		// h > 0 needs the layout that visible() in open provides, and the upper panel must still
		// be able to scroll down for the first drag.
		assertTrue(h > 0 && top.canScrollVertically(1));
		// An upward drag from 300 to 50, 250 px over 900 ms. While the upper panel can scroll, the
		// container leaves it at top 0 with no layout pending.
		drag(c, 300, 250, 150, 50, 50);
		until(() -> top.getTop() == 0 && !c.isLayoutRequested());
		// Scrolls the upper panel far past its content so it can no longer scroll down.
		top.scrollTo(0, 100000);
		// The same drag now snaps: the upper panel moves to -h and the lower to 0.
		drag(c, 300, 250, 150, 50, 50);
		until(() -> top.getTop() == -h && bottom.getTop() == 0);
		// A downward drag of 200 px, from 200 to 400, snaps back: the upper panel to 0, the lower
		// to h.
		drag(c, 200, 250, 350, 400, 400);
		until(() -> top.getTop() == 0 && bottom.getTop() == h);
	}

	/**
	 * Starts the goods screen with the id extra and makes it visible so views get sizes. It then
	 * waits until the banner adapter is set and the loading layout is gone, the signs that the
	 * load has been applied.
	 */
	private static CommodityActivity open(String id) throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		CommodityActivity a = Robolectric.buildActivity(CommodityActivity.class,
				new Intent(ctx, CommodityActivity.class).putExtra("id", id)).setup().visible().get();
		until(() -> a.bannerPager.getAdapter() != null && a.loadingLayout.getVisibility() == View.GONE);
		return a;
	}

	/**
	 * Each call presses the weitu tab again. The list shows at once, but its rows come from the
	 * background, so it waits for exactly two.
	 */
	private static ListView weitus(CommodityActivity a) throws Exception {
		a.findViewById(R.id.button_goods_small_image).performClick();
		ListView list = a.findViewById(R.id.listview_small_image);
		assertEquals(View.VISIBLE, list.getVisibility());
		until(() -> list.getChildCount() == 2);
		return list;
	}

	/**
	 * One character per dot: 1 if its drawable was created from the blue round resource, else 0,
	 * so three dots with the second current read 010.
	 */
	private static String dotStates(ViewGroup dots) {
		String s = "";
		for (int i = 0; i < dots.getChildCount(); i++)
			s += shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_round_blue ? "1" : "0";
		return s;
	}

	/**
	 * Reads the goods record as the backend serves it for uid 1 and returns pro.is_collect, "1" or
	 * "0" in these tests.
	 */
	private static String collected(String id) throws Exception {
		return new JSONObject(post("http://m.shop.example/product/item", "id=" + id + "&uid=1")).getJSONObject("pro").getString("is_collect");
	}

	/**
	 * Consumes the next started intent and requires ACTION_VIEW with exactly url.
	 */
	private static void assertView(Activity a, String url) {
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	/** Down, moves, up on the container in its own coordinates, 300 ms apart. */
	private static void drag(View c, float... ys) {
		// All events share one down time t and step 300 ms at x = 300; the first is a down, the
		// last an up and the rest moves. For example, ys 300, 250, 150, 50, 50 give a down at 300,
		// moves to 250, 150 and 50, and an up at 50.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + 300 * i, action, 300, ys[i], 0);
			c.dispatchTouchEvent(e);
			e.recycle();
		}
	}
}
