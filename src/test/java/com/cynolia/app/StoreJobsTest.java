/*
 * Drives StoreActivity, StoreRentActivity and AgentGroupActivity. Each is built with Robolectric
 * from an intent that carries an id extra or that a Home navigation cell started. Their data
 * arrives on worker threads, so the tests wait rather than read at once. reload() snapshots the
 * adapter, runs a step and waits for a different adapter whose rows are all laid out. loaders()
 * and a similar thread scan count live loader threads. back() sends a full Back key press, so
 * layered panels close one per press before the activity finishes.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The 1200dp-high screen qualifier applies to every test in the class.
 */
@Config(qualifiers = "h1200dp")
public class StoreJobsTest extends AppTestCase {

	/** Store page: business/index fills the header and categories, business/pro the goods grid and pages. */
	@Test
	public void storePage() throws Exception {
		StoreActivity a = store();
		// Waiting for the store image means the header data has been applied.
		until(() -> a.storeImage.getDrawable() != null);
		assertEquals("潮流前线|国大城市广场一楼A101|chaoliu_ww|20101|02088880101|拨打|chaoliu_wx|5|全部|3|新品|分类|下架|"
				+ "韩版宽松短袖T恤女|￥59|微图|雪纺碎花连衣裙|￥128|男士休闲衬衫|￥88|微图|纯棉条纹T恤|￥45|微图|", text(a.contentScroll));
		for (View badge : new View[] {a.agentSendIcon, a.refundIcon, a.reallyPhotoIcon, a.appealIcon, a.dataPackageIcon})
			assertEquals(View.VISIBLE, badge.getVisibility());
		// The store's goods span two pages.
		assertEquals("1/2", page(a.pageSelector));
		a.typeLayout.performClick();
		// Tapping the type layout opens the category list with three groups.
		until(() -> a.typeList.getChildCount() == 3);
		assertEquals("女装|查看|T恤(2)|裙装(1)|男装|查看|衬衫(1)|鞋包|查看|包包(1)|", text(a.typeList));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("id", "106");
		StoreActivity b = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
		// Store 106 has no goods, so its grid shows only the placeholder row.
		until(() -> text(b.goodsGrid).equals("查不到合适的东西|"));
		// Tapping the placeholder must start nothing.
		tap(b.goodsGrid, b.goodsGrid.getChildAt(0));
		assertNull(shadowOf(b).getNextStartedActivity());
	}

	/** Store goods: all, new, category show and tag buttons, paging, goods and weitu taps. */
	@Test
	public void storeGoods() throws Exception {
		StoreActivity a = store();
		reload(a.goodsGrid, a.newLayout::performClick);
		assertEquals("韩版宽松短袖T恤女|雪纺碎花连衣裙|男士休闲衬衫|", column(a.goodsGrid, R.id.textview_goods_title));
		a.typeLayout.performClick();
		until(() -> a.typeList.getChildCount() == 3);
		// A group's show button loads that group's goods and closes the category list.
		reload(a.goodsGrid, a.typeList.getChildAt(0).findViewById(R.id.button_show)::performClick);
		assertEquals(View.GONE, a.typeList.getVisibility());
		assertEquals("韩版宽松短袖T恤女|雪纺碎花连衣裙|纯棉条纹T恤|", column(a.goodsGrid, R.id.textview_goods_title));
		a.typeLayout.performClick();
		until(() -> a.typeList.getChildCount() == 3);
		// The first tag in the group's flow layout narrows the goods to that tag.
		reload(a.goodsGrid, ((ViewGroup) a.typeList.getChildAt(0).findViewById(R.id.flowLayout_content)).getChildAt(0)::performClick);
		assertEquals("韩版宽松短袖T恤女|纯棉条纹T恤|", column(a.goodsGrid, R.id.textview_goods_title));
		reload(a.goodsGrid, a.totalLayout::performClick);
		assertEquals("韩版宽松短袖T恤女|雪纺碎花连衣裙|男士休闲衬衫|纯棉条纹T恤|", column(a.goodsGrid, R.id.textview_goods_title));
		a.goodsGrid.performItemClick(a.goodsGrid.getChildAt(0), 0, 0);
		assertEquals("1001", started(a, CommodityActivity.class).getStringExtra("id"));
		a.goodsGrid.getChildAt(0).findViewById(R.id.button_small_image).performClick();
		Intent share = started(a, CommodityWechatShareActivity.class);
		assertEquals("1001", share.getStringExtra("id"));
		assertFalse(share.getBooleanExtra("isWebShare", true));
		// A raw ACTION_MOVE on the scroll view is enough to show the page selector here.
		a.contentScroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		assertEquals(View.VISIBLE, a.pageSelector.getVisibility());
		reload(a.goodsGrid, a.pageSelector.findViewById(R.id.textview_next_paper)::performClick);
		// Page 2 holds a single good.
		assertEquals("百搭帆布单肩包|", column(a.goodsGrid, R.id.textview_goods_title));
		assertEquals("2/2", page(a.pageSelector));
	}

	/** Store down-shelf list: 下架 loads business/downshelf.html with state badges; its pages stay on it. */
	@Test
	public void storeDownShelf() throws Exception {
		StoreActivity a = store();
		reload(a.goodsGrid, a.downLayout::performClick);
		assertEquals("复古格子衬衫裙|￥99|2024-05-25 18:00|编织草帽|￥25|2024-05-22 08:30|蕾丝打底衫|￥39|2024-05-20 09:00|"
				+ "针织开衫|￥69|2024-05-18 09:00|", text(a.goodsGrid));
		int[] badges = {R.drawable.ic_undercarriage, R.drawable.ic_u_delete};
		// Each down-shelf item shows a state badge from its data; the first two differ.
		for (int i = 0; i < 2; i++)
			assertEquals(badges[i], shadowOf(((ImageView) a.goodsGrid.getChildAt(i).findViewById(R.id.imageview_state))
					.getDrawable()).getCreatedFromResId());
		assertEquals("1/2", page(a.pageSelector));
		// The selector must be pulled into view before each page choice.
		pull(a.contentScroll, a.pageSelector);
		reload(a.goodsGrid, a.pageSelector.findViewById(R.id.textview_next_paper)::performClick);
		assertEquals("草编手提包|￥55|2024-05-15 09:00|2/2", text(a.goodsGrid) + page(a.pageSelector));
		pull(a.contentScroll, a.pageSelector);
		TextView edit = a.pageSelector.findViewById(R.id.edittext_paper);
		edit.setText("1");
		// Only the Enter key-down is sent here, and that alone triggers the load.
		reload(a.goodsGrid, () -> edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertTrue(text(a.goodsGrid).startsWith("复古格子衬衫裙|"));
	}

	/** Store contacts: the phone button dials; back closes the category list first, then the screen. */
	@Test
	public void storeContacts() throws Exception {
		StoreActivity a = store();
		a.callPhoneButton.performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		// The phone button opens the dialer with the store's number rather than calling directly.
		assertEquals(Intent.ACTION_DIAL + " tel:02088880101", dial.getAction() + " " + dial.getDataString());
		a.typeLayout.performClick();
		// Back closes the open category list first and leaves the activity running.
		back(a);
		assertEquals(View.GONE, a.typeList.getVisibility());
		a.typeLayout.performClick();
		// The on-screen back button behaves the same way while the list is open.
		a.backButton.performClick();
		assertEquals(View.GONE, a.typeList.getVisibility());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	/** Store rentals (home cell 6): list, pages, keyword, filter, details, dial, back; a rent banner's id. */
	@Test
	@Config(qualifiers = "land")
	public void storeRentals() throws Exception {
		Intent intent = home(6);
		assertEquals(StoreRentActivity.class.getName(), intent.getComponent().getClassName());
		StoreRentActivity a = Robolectric.buildActivity(StoreRentActivity.class, intent).setup().get();
		// This waits for the three rows of page 1.
		until(() -> a.rentList.getChildCount() == 3);
		assertEquals("出租|新|国大一楼档口出租|13900000301|2024-06-01|转让|新|国大二楼档口转让|13900000302|2024-05-30|"
				+ "求租|求租女人街一楼档口|13900000303|2024-05-28|", text(a.rentList));
		// The first row's type label uses the background resource for its type.
		assertEquals(R.drawable.shape_bg_rent1, shadowOf(a.rentList.getChildAt(0).findViewById(R.id.textview_rent_type)
				.getBackground()).getCreatedFromResId());
		assertEquals("1/2", page(a.pageSelector));
		pull(a.rentList, a.pageSelector);
		a.pageSelector.findViewById(R.id.textview_next_paper).performClick();
		while (loaders() > 0) Thread.sleep(20);
		// A tap while page 2 is on its way to the screen opens the row the list shows.
		a.rentList.performItemClick(a.rentList.getChildAt(0), 0, 0);
		assertTrue(text(a.infoLayout).startsWith("国大一楼档口出租|"));
		// Back closes the details, and page 2's rows then reach the list.
		back(a);
		until(() -> text(a.rentList).startsWith("出租|大西豪一楼档口出租|"));
		assertEquals("2/2", page(a.pageSelector));
		a.searchEdit.setText("出租");
		// A keyword search reloads from page 1; three matches fit on one page.
		reload(a.rentList, () -> a.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertEquals("国大一楼档口出租|大西豪一楼档口出租|女人街二楼档口出租|", column(a.rentList, R.id.textview_rent_title));
		assertEquals("1/1", page(a.pageSelector));
		a.filterText.performClick();
		// The filter shows three markets and five types, the first type being "all".
		until(() -> a.marketList.getChildCount() == 3 && a.typeList.getChildCount() == 5);
		assertEquals("全部类型|出租|转让|求租|求购|", text(a.typeList));
		assertEquals("国大城市广场|女人街|大西豪|", text(a.marketList));
		a.typeList.performItemClick(a.typeList.getChildAt(1), 1, 1);
		a.marketList.performItemClick(a.marketList.getChildAt(0), 0, 0);
		// Waiting for every loader to end means the count checked next covers only what confirm
		// starts.
		until(() -> loaders() == 0);
		reload(a.rentList, () -> {
			a.confirmButton.performClick();
			// Confirm must start at most one list load.
			assertTrue(loaders() <= 1);
		});
		assertEquals(View.GONE, a.filterLayout.getVisibility());
		assertEquals("国大一楼档口出租|", column(a.rentList, R.id.textview_rent_title));
		a.rentList.performItemClick(a.rentList.getChildAt(0), 0, 0);
		// The details show type, badge, contact, phone, a call button and the description.
		assertEquals("国大一楼档口出租|出租|新|2024-06-01|陈先生|13900000301|拨打|一楼临街档口，面积12平方，月租8000。|", text(a.infoLayout));
		a.callButton.performClick();
		assertEquals("tel:13900000301", shadowOf(a).getNextStartedActivity().getDataString());
		// Back closes the details first, and the next Back finishes the activity.
		back(a);
		assertEquals(View.GONE, a.infoLayout.getVisibility());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());

		intent = new Intent(RuntimeEnvironment.getApplication(), StoreRentActivity.class).putExtra("id", "305");
		StoreRentActivity b = Robolectric.buildActivity(StoreRentActivity.class, intent).setup().get();
		// An id extra opens the details at start while still filling the list, here with four
		// rentals.
		until(() -> b.infoLayout.getVisibility() == View.VISIBLE && b.rentList.getAdapter() != null);
		assertTrue(text(b.infoLayout).startsWith("大西豪一楼档口出租|出租|2024-05-22|周先生|13900000305|"));
		assertEquals(4, b.rentList.getAdapter().getCount());
	}

	/** Agent groups (home cell 7): list (招聘 on hiring agents only), filter by express and area, clear, details, desc page, back; an agent the server lacks. */
	@Test
	public void agentGroups() throws Exception {
		Intent intent = home(7);
		assertEquals(AgentGroupActivity.class.getName(), intent.getComponent().getClassName());
		AgentGroupActivity a = Robolectric.buildActivity(AgentGroupActivity.class, intent).setup().get();
		until(() -> a.agentList.getChildCount() == 3);
		// Rows count as loaded only once the first agent's image is set.
		until(() -> ((ImageView) a.agentList.getChildAt(0).findViewById(R.id.imageview_agent)).getDrawable() != null);
		assertEquals("快发代发|招聘|国大、女人街代发，当天发货|顺心代发|大西豪代发，顺丰发货|全城代发|招聘|全市场代发，支持多家快递|", text(a.agentList));
		a.filterTextView.performClick();
		until(() -> a.marketList.getChildCount() == 3 && a.expressageList.getChildCount() > 2);
		// getCount counts all 13 express entries, more than the children on screen.
		assertEquals(13, a.expressageList.getCount());
		assertEquals("国大城市广场|女人街|大西豪|", text(a.marketList));
		// Position 2 is picked with id 0, since the list is identified by position.
		a.expressageList.performItemClick(a.expressageList.getChildAt(2), 2, 0);
		a.marketList.performItemClick(a.marketList.getChildAt(0), 0, 0);
		a.confirmButton.performClick();
		assertEquals(View.GONE, a.filterLayout.getVisibility());
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof AgentGroupLoadThread)) Thread.sleep(20);
		// A tap while the filtered list is on its way to the screen opens the row the list shows.
		a.agentList.performItemClick(a.agentList.getChildAt(1), 1, 0);
		until(() -> text(a.infoLayout).startsWith("顺心代发|"));
		back(a);
		// After Back, the filtered list holds one agent.
		until(() -> "快发代发|".equals(column(a.agentList, R.id.textview_agent_title)));
		a.filterTextView.performClick();
		a.clearButton.performClick();
		// Clear unchecks every entry in both filter lists.
		assertEquals(0, a.expressageList.getCheckedItemCount() + a.marketList.getCheckedItemCount());
		reload(a.agentList, a.confirmButton::performClick);
		assertEquals(3, a.agentList.getChildCount());
		a.agentList.performItemClick(a.agentList.getChildAt(0), 0, 0);
		until(() -> a.infoLayout.getVisibility() == View.VISIBLE);
		assertEquals("快发代发|http://m.marketapp.example/behalf/desc/401|kuaifa_ww|30401|13700000401|kuaifa_wx|每件2元|"
				+ "国大城市广场、女人街|圆通速递、中通速递|查看详情|", text(a.infoLayout));
		// The filter button hides while details are shown.
		assertEquals(View.GONE, a.filterTextView.getVisibility());
		a.toViewInfoLayout.performClick();
		assertEquals(View.VISIBLE, a.webView.getVisibility());
		// The details' link is loaded into the in-app web view.
		assertEquals("http://m.marketapp.example/behalf/desc/401", shadowOf(a.webView).getLastLoadedUrl());
		// Back steps out one layer at a time: web view, then details, then the activity.
		back(a);
		assertEquals(View.GONE, a.webView.getVisibility());
		assertEquals(View.VISIBLE, a.infoLayout.getVisibility());
		back(a);
		assertEquals(View.GONE, a.infoLayout.getVisibility());
		assertEquals(View.VISIBLE, a.filterTextView.getVisibility());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());

		// An agent the server no longer has: the loading dialog closes and the user is told.
		intent = new Intent(RuntimeEnvironment.getApplication(), AgentGroupActivity.class).putExtra("id", "499");
		AgentGroupActivity b = Robolectric.buildActivity(AgentGroupActivity.class, intent).setup().get();
		until(() -> "代发团队信息加载失败".equals(ShadowToast.getTextOfLatestToast()));
		// A failed detail load must also close the loading dialog.
		assertFalse(b.loadingDialog.isShowing());
	}

	private static StoreActivity store() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("id", "101");
		StoreActivity a = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
		// The store counts as loaded once its fourth good appears in the grid.
		until(() -> text(a.goodsGrid).contains("纯棉条纹T恤"));
		return a;
	}

	/** The Intent a home navigation cell starts, once the home data (market.json) is loaded. */
	private static Intent home(int cell) throws InterruptedException {
		MainActivity main = startMain();
		// The banner adapter's presence shows the Home data has loaded before a cell is tapped.
		until(() -> ((ViewPager) main.findViewById(R.id.viewpager_banner)).getAdapter() != null);
		GridView grid = main.findViewById(R.id.gridview_navigation);
		// The id argument is 0; the cell is identified by its position.
		grid.performItemClick(grid.getChildAt(cell), cell, 0);
		return shadowOf(main).getNextStartedActivity();
	}

	/** Does the user's step and waits until the list shows a new adapter's rows. */
	private static void reload(AdapterView<?> list, Runnable step) throws InterruptedException {
		// The adapter is compared by identity, so the step must install a new one. Rows count as
		// shown only when every adapter item has a child view, which needs the whole list to fit
		// on screen.
		Object before = list.getAdapter();
		step.run();
		until(() -> list.getAdapter() != before && list.getChildCount() == list.getAdapter().getCount());
	}

	private static String column(ViewGroup list, int id) {
		StringBuilder s = new StringBuilder();
		// This joins the text of one view per visible row, e.g. only the titles.
		for (int i = 0; i < list.getChildCount(); i++) s.append(text(list.getChildAt(i).findViewById(id)));
		return s.toString();
	}



	private static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Two upward drags at the bottom of a list, as a user pulls for the page bar, which then shows. */
	private static void pull(View v, View selector) throws InterruptedException {
		// This drags 10 pixels above the view's bottom, then asserts that the selector appeared.
		pull(v, v.getHeight() - 10);
		assertEquals(View.VISIBLE, selector.getVisibility());
	}

	private static long loaders() {
		// This counts live StoreRentListLoader threads across the whole JVM, not only those of one
		// activity.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof StoreRentListLoader).count();
	}
}
