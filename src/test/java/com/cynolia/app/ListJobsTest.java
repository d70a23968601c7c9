/*
 * Drives the list screens through their jobs: search with paging, followed stores, favourites,
 * off-shelf records for both home cells, and an expired login. Screens are opened with open, which
 * only runs setup(). A test moves on by taking the started intent with started and opening it,
 * since Robolectric records started screens without running them. Lists fill in the background, so
 * counts and texts are awaited with until. Paging always pulls at the bottom of the grid first so
 * the page bar shows before its next button is pressed.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ListJobsTest extends AppTestCase {

	/** Job 1: search from the action bar, grid with pages, goods and weitu open. */
	@Test
	public void searchShowsPagedGoodsAndOpensThem() throws Exception {
		MainActivity main = startMain();
		// The action bar search button starts SearchActivity, whose intent is then opened as the
		// next screen.
		main.getActionBar().getCustomView().findViewById(R.id.button_actionbar_search).performClick();
		SearchActivity search = open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
		AbsListView grid = search.findViewById(R.id.gricview_goods);
		EditText edit = search.getActionBar().getCustomView().findViewById(R.id.edittext_actionbar_search);
		edit.setText("潮流前线");
		// Enter on the action bar field runs the search.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Page 1 holds four goods and page 2 the fifth match.
		until(() -> grid.getChildCount() == 4);
		assertEquals("韩版宽松短袖T恤女|￥59|微图|雪纺碎花连衣裙|￥128|纯棉条纹T恤|￥45|微图|百搭帆布单肩包|￥199|", text(grid));
		assertEquals("1/2", page(search.pageSelector));
		// The page bar shows only after the pull, so next is pressed after it.
		pull(search, grid);
		search.findViewById(R.id.textview_next_paper).performClick();
		until(() -> text(grid).equals("男士休闲衬衫|￥88|微图|"));
		assertEquals("2/2", page(search.pageSelector));
		// A cell click opens CommodityActivity with the goods id. The cell's weitu button opens
		// the weitu share, not the web one, and the default true makes a missing extra fail.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("1005", started(search, CommodityActivity.class).getStringExtra("id"));
		grid.getChildAt(0).findViewById(R.id.button_small_image).performClick();
		Intent share = started(search, CommodityWechatShareActivity.class);
		assertEquals("1005", share.getStringExtra("id"));
		assertFalse(share.getBooleanExtra("isWebShare", true));
	}

	/** Search rules: a new keyword starts again at page 1; no match shows the empty text. */
	@Test
	public void searchNewKeywordRestartsAndNoMatchShowsEmptyText() throws Exception {
		SearchActivity search = open(SearchActivity.class, nav(SearchActivity.class));
		AbsListView grid = search.findViewById(R.id.gricview_goods);
		View button = search.getActionBar().getCustomView().findViewById(R.id.button_actionbar_search);
		search.searchEdit.setText("潮流前线");
		button.performClick();
		until(() -> grid.getChildCount() == 4);
		pull(search, grid);
		search.findViewById(R.id.textview_next_paper).performClick();
		until(() -> text(grid).startsWith("男士休闲衬衫"));
		pull(search, grid);
		EditText pageEdit = search.findViewById(R.id.edittext_paper);
		// On the last page, typing 3 and pressing next changes nothing. Enter with a page above
		// the total keeps the typed text but not the hint, so the selector still reads 2/2.
		pageEdit.setText("3");
		search.findViewById(R.id.textview_next_paper).performClick();
		pageEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("3", pageEdit.getText().toString());
		assertEquals("2/2", page(search.pageSelector));
		// A new keyword starts again at page 1 even though page 2 was showing.
		search.searchEdit.setText("T恤");
		button.performClick();
		// Waits until the old page 2 contents leave the grid.
		until(() -> !text(grid).startsWith("男士休闲衬衫"));
		assertEquals("韩版宽松短袖T恤女|￥59|微图|纯棉条纹T恤|￥45|微图|", text(grid));
		assertEquals("1/1", page(search.pageSelector));
		search.searchEdit.setText("没有这种东西");
		button.performClick();
		// No match leaves one cell with the empty text, and tapping it starts no screen.
		until(() -> text(grid).equals("查不到合适的东西|"));
		tap(grid, grid.getChildAt(0));
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	/** Job 2: followed stores list, open a store, back. */
	@Test
	public void attentionListsFollowedStoresAndOpensStore() throws Exception {
		login("alice", "alice123");
		AttentionActivity attention = open(AttentionActivity.class, nav(AttentionActivity.class));
		AbsListView list = attention.findViewById(R.id.listview_content);
		// Three followed stores, with a wait until the first head image is set, since images
		// arrive after the rows.
		until(() -> list.getChildCount() == 3 && ((ImageView) list.getChildAt(0).findViewById(R.id.imageview_head)).getDrawable() != null);
		assertEquals("潮流前线|国大城市广场一楼A101|2024-04-01|3|衣见倾心|国大城市广场一楼A102|2024-04-10|小脚丫鞋包|女人街一楼C105|2024-05-01|1|", text(list));
		// The second store has no count, so its count view is gone and adds nothing to the text.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.textview_count).getVisibility());
		// The third row opens StoreActivity with store id 104, and back then finishes the screen.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("104", started(attention, StoreActivity.class).getStringExtra("id"));
		attention.getActionBar().getCustomView().findViewById(R.id.button_actionbar_back).performClick();
		assertTrue(attention.isFinishing());
	}

	/** Job 3: favourites grid with pages, a goods image opens it. */
	@Test
	public void collectShowsWishlistPagesAndOpensGoods() throws Exception {
		login("alice", "alice123");
		// Both wishlist pages are fetched from the backend before the screen opens, and titles
		// turns them into the expected cell texts, so the test follows whatever the server holds.
		JSONObject page1 = wishlist(1), page2 = wishlist(2);
		CollectActivity collect = open(CollectActivity.class, nav(CollectActivity.class));
		AbsListView grid = collect.findViewById(R.id.gridview_content);
		String first = titles(page1), second = titles(page2);
		until(() -> text(grid).equals(first));
		// The total comes from the server's allpage field.
		assertEquals("1/" + page1.getString("allpage"), page(collect.pageSelector));
		pull(collect, grid);
		collect.findViewById(R.id.textview_next_paper).performClick();
		until(() -> text(grid).equals(second));
		assertEquals("2/" + page2.getString("allpage"), page(collect.pageSelector));
		JSONArray data = page2.getJSONArray("data");
		// The goods image of the first cell on page 2 opens that goods' CommodityActivity.
		grid.getChildAt(0).findViewById(R.id.imageview_goods).performClick();
		assertEquals(data.getJSONObject(0).getString("id"), started(collect, CommodityActivity.class).getStringExtra("id"));
	}

	/** An expired login on the followed stores, favourites and off-shelf screens opens LoginActivity and closes them. */
	@Test
	public void expiredLoginOpensLoginAndCloses() throws Exception {
		login("alice", "alice123");
		// A set user id with a cookie the backend rejects.
		AppConfig.userCookie = "expired";
		for (Class<? extends Activity> c : new Class[] {AttentionActivity.class, CollectActivity.class, OutRemindActivity.class}) {
			Activity a = open(c, nav(c));
			// Each screen must finish on its own once its request is refused, show the toast and
			// start LoginActivity.
			until(a::isFinishing);
			assertEquals("登录超时", ShadowToast.getTextOfLatestToast());
			started(a, LoginActivity.class);
		}
	}

	/** Job 4: off-shelf records: accounts, then an account's goods with filters, pages, links. */
	@Test
	public void outRemindListsAccountsAndFiltersGoods() throws Exception {
		login("alice", "alice123");
		// TYPE_OUTREMIND lists the user's accounts; each of the three rows has its own head icon
		// resource, checked in order.
		OutRemindActivity remind = open(OutRemindActivity.class, nav(OutRemindActivity.class).putExtra("type", OutRemindActivity.TYPE_OUTREMIND));
		AbsListView accounts = remind.findViewById(R.id.listView_content);
		until(() -> accounts.getChildCount() == 3);
		assertEquals("alice_tb|2024-06-01|3|alice_wx|2024-05-28|alice_ali|2024-05-30|1|", text(accounts));
		int[] icons = {R.drawable.ic_tx_tb, R.drawable.ic_tx_wx, R.drawable.ic_tx_al};
		for (int i = 0; i < 3; i++) assertEquals(icons[i], res(accounts.getChildAt(i).findViewById(R.id.imageview_head)));
		accounts.performItemClick(accounts.getChildAt(0), 0, 0);
		Intent intent = started(remind, OutRemindInfoActivity.class);
		// The first account opens the info screen without a status extra, so all goods show and
		// the all button is selected.
		assertNull(intent.getStringExtra("status"));
		OutRemindInfoActivity info = open(OutRemindInfoActivity.class, intent);
		AbsListView grid = info.gridView;
		until(() -> grid.getChildCount() == 4);
		assertEquals("复古格子衬衫裙|￥99|2024-05-25 18:00|链接|编织草帽|￥25|2024-05-22 08:30|链接|韩版宽松短袖T恤女|￥59||链接|纯棉条纹T恤|￥45||链接|", text(grid));
		assertEquals("1/2", page(info.pageSelector));
		assertTrue(info.allButton.isSelected());
		// The first goods shows one state icon and the second another, while the third has none,
		// and text shows its blank time field as '||'.
		assertEquals(R.drawable.ic_undercarriage, res(grid.getChildAt(0).findViewById(R.id.imageview_state)));
		assertEquals(R.drawable.ic_u_delete, res(grid.getChildAt(1).findViewById(R.id.imageview_state)));
		assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.imageview_state).getVisibility());
		// The link button views the goods' URL.
		grid.getChildAt(0).findViewById(R.id.button_link).performClick();
		assertEquals("http://m.shop.example/link/tb/1011", shadowOf(info).getNextStartedActivity().getDataString());
		pull(info, grid);
		info.findViewById(R.id.textview_next_paper).performClick();
		until(() -> text(grid).equals("高腰牛仔阔腿裤|￥75|2024-05-30 12:00|链接|"));
		assertEquals("2/2", page(info.pageSelector));
		// Each filter button reloads from page 1 and selects only itself: sell gives 2 goods, out
		// gives 3, and all gives page 1's 4 again.
		info.sellButton.performClick();
		until(() -> text(grid).equals("韩版宽松短袖T恤女|￥59||链接|纯棉条纹T恤|￥45||链接|"));
		assertEquals("1/1", page(info.pageSelector));
		assertTrue(info.sellButton.isSelected() && !info.allButton.isSelected());
		info.outButton.performClick();
		until(() -> text(grid).equals("复古格子衬衫裙|￥99|2024-05-25 18:00|链接|编织草帽|￥25|2024-05-22 08:30|链接|高腰牛仔阔腿裤|￥75|2024-05-30 12:00|链接|"));
		assertTrue(info.outButton.isSelected() && !info.sellButton.isSelected());
		info.allButton.performClick();
		until(() -> grid.getChildCount() == 4);
		assertTrue(info.allButton.isSelected() && !info.outButton.isSelected());
		// The item id is taken from the adapter, and the cell opens goods 1011.
		grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
		assertEquals("1011", started(info, CommodityActivity.class).getStringExtra("id"));
		// Both back buttons finish their screens.
		info.getActionBar().getCustomView().findViewById(R.id.imageButton_actionbar_back).performClick();
		assertTrue(info.isFinishing());
		remind.getActionBar().getCustomView().findViewById(R.id.imageButton_actionbar_back).performClick();
		assertTrue(remind.isFinishing());
	}

	/** Job 4 from home cell 1: an account opens with its off-shelf goods (status N) selected. */
	@Test
	public void putawayCellOpensOffShelfGoods() throws Exception {
		login("alice", "alice123");
		// TYPE_PUTAWAY opens the third account's info screen with the out filter selected, showing
		// one goods whose link is then followed.
		OutRemindActivity remind = open(OutRemindActivity.class, nav(OutRemindActivity.class).putExtra("type", OutRemindActivity.TYPE_PUTAWAY));
		AbsListView accounts = remind.findViewById(R.id.listView_content);
		until(() -> accounts.getChildCount() == 3);
		accounts.performItemClick(accounts.getChildAt(2), 2, 0);
		OutRemindInfoActivity info = open(OutRemindInfoActivity.class, started(remind, OutRemindInfoActivity.class));
		until(() -> info.gridView.getChildCount() == 1);
		assertEquals("百搭帆布单肩包|￥199|2024-05-29 09:00|链接|", text(info.gridView));
		assertTrue(info.outButton.isSelected() && !info.allButton.isSelected());
		info.gridView.getChildAt(0).findViewById(R.id.button_link).performClick();
		assertEquals("http://m.shop.example/link/ali/1004", shadowOf(info).getNextStartedActivity().getDataString());
	}

	/** Job 5: PutawayActivity opens with its layout. */
	@Test
	public void putawayActivityOpens() {
		// Only checks that the screen opens and holds a list view.
		PutawayActivity putaway = open(PutawayActivity.class, nav(PutawayActivity.class));
		assertTrue(putaway.findViewById(R.id.listView_content) instanceof AbsListView);
	}

	private static Intent nav(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * setup() creates, starts, resumes and shows the activity; nothing waits for background loads.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}


	/**
	 * Requires a visible image and returns the resource id its drawable was created from, as the
	 * shadow records.
	 */
	private static int res(ImageView view) {
		assertEquals(View.VISIBLE, view.getVisibility());
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static JSONObject wishlist(int page) throws Exception {
		// One wishlist page for the logged-in user, straight from the backend.
		return new JSONObject(post("http://m.mall.example/UserWishlist/index", "uid=" + AppConfig.userId + "&cookie=" + AppConfig.userCookie + "&page=" + page));
	}

	/**
	 * Builds what text gives for a page of cells: title, '|￥', price and '|' for each goods, so
	 * title A with price 59 gives A|￥59|.
	 */
	private static String titles(JSONObject page) throws Exception {
		StringBuilder s = new StringBuilder();
		JSONArray data = page.getJSONArray("data");
		for (int i = 0; i < data.length(); i++)
			s.append(data.getJSONObject(i).getString("title")).append("|￥").append(data.getJSONObject(i).getString("price")).append('|');
		return s.toString();
	}

	/** Two upward drags at the bottom of the grid, from its last goods, as a user pulls for the page bar, which then shows. */
	private static void pull(Activity a, AbsListView v) throws InterruptedException {
		// Starts 10 px above the lower of the grid's height and its last cell's bottom: height 800
		// with bottom 620 gives 610, and height 500 with bottom 700 gives 490. An empty grid
		// throws here.
		pull(v, Math.min(v.getHeight(), v.getChildAt(v.getChildCount() - 1).getBottom()) - 10);
		assertEquals(View.VISIBLE, a.findViewById(R.id.pageSelector).getVisibility());
	}

}
