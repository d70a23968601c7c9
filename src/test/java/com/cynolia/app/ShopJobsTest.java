/*
 * Exercises the Shop tab's goods and market views in MainActivity. shop() starts the activity,
 * waits for the Home grid's adapter, taps the bottom Shop button and waits for the goods grid's
 * adapter. Views are read as "|"-joined text through the shared text and page helpers. The local
 * click only calls performClick and does not idle the looper, so every reload is awaited with
 * until or expect rather than read right after the tap. Sorting, filtering, paging and market
 * switching each load a new page of goods that the tests compare against fixed strings.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Supplier;

public class ShopJobsTest extends AppTestCase {

	/**
	 * This is the grid's text for page 1: four goods, with the weitu label only on those that
	 * carry one.
	 */
	static final String PAGE1 = "韩版宽松短袖T恤女|￥59|微图|雪纺碎花连衣裙|￥128|纯棉条纹T恤|￥45|微图|百搭帆布单肩包|￥199|";

	/** Goods list: the Shop tab loads page 1 into the grid and the list; the selector holds 1/3. */
	@Test
	public void shopTabLoadsFirstPage() throws Exception {
		View shop = shop().shopFragment.getView();
		assertEquals(PAGE1, text(shop.findViewById(R.id.gridview_goods)));
		// The list adapter already holds the same four goods while the list is hidden.
		assertEquals(4, ((ListView) shop.findViewById(R.id.listview_goods)).getAdapter().getCount());
		// page shows current/total, here page 1 of 3.
		assertEquals("1/3", page(shop));
	}

	/** Sort: news, price and popularity reload page 1 in the stand-in's order and show selected. */
	@Test
	public void sortButtonsReloadSorted() throws Exception {
		View shop = shop().shopFragment.getView();
		View grid = shop.findViewById(R.id.gridview_goods);
		click(shop, R.id.button_goods_order_price);
		// The price sort shows prices 299, 260, 199 and 128, highest first.
		expect("商务修身西装外套|￥299|微图|真皮休闲女鞋|￥260|微图|百搭帆布单肩包|￥199|雪纺碎花连衣裙|￥128|", () -> text(grid));
		assertTrue(shop.findViewById(R.id.button_goods_order_price).isSelected());
		// Only the chosen sort button stays selected.
		assertFalse(shop.findViewById(R.id.button_goods_order_news).isSelected());
		click(shop, R.id.button_goods_order_popularity);
		expect("运动速干短裤|￥35|纯棉条纹T恤|￥45|微图|高腰牛仔阔腿裤|￥75|韩版宽松短袖T恤女|￥59|微图|", () -> text(grid));
		assertTrue(shop.findViewById(R.id.button_goods_order_popularity).isSelected());
		click(shop, R.id.button_goods_order_news);
		expect("韩版宽松短袖T恤女|￥59|微图|商务修身西装外套|￥299|微图|真皮休闲女鞋|￥260|微图|雪纺碎花连衣裙|￥128|", () -> text(grid));
		assertTrue(shop.findViewById(R.id.button_goods_order_news).isSelected());
		// Sorting always reloads page 1; the total stays 3.
		assertEquals("1/3", page(shop));
	}

	/** Grid/list toggle: the show button swaps grid and list of the same goods. */
	@Test
	public void showButtonTogglesGridAndList() throws Exception {
		View shop = shop().shopFragment.getView();
		View show = shop.findViewById(R.id.button_goods_order_show), grid = shop.findViewById(R.id.gridview_goods);
		View list = shop.findViewById(R.id.listview_goods);
		// performClick is called directly with no looper idling, so the swap is awaited below.
		show.performClick();
		until(() -> list.isShown() && ((ListView) list).getChildCount() > 0);
		assertEquals(View.GONE, grid.getVisibility());
		// List rows also carry the store name, which the grid cells do not.
		assertTrue(text(list).startsWith("韩版宽松短袖T恤女|￥59|潮流前线|微图|雪纺碎花连衣裙|￥128|潮流前线|"));
		show.performClick();
		until(() -> grid.isShown());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(PAGE1, text(grid));
	}

	/** Filter panel: market, category, check boxes and prices reload filtered; the dark layer closes it. */
	@Test
	public void filterPanelReloadsFiltered() throws Exception {
		View shop = shop().shopFragment.getView();
		View grid = shop.findViewById(R.id.gridview_goods), panel = shop.findViewById(R.id.relativelayout_goods_filter);
		View dark = shop.findViewById(R.id.button_goods_dark_layer);
		click(shop, R.id.button_goods_order_filter);
		// The filter opens both the panel and a dark layer behind it.
		until(() -> panel.isShown() && dark.isShown());
		click(shop, R.id.button_goods_sub_market);
		ListView markets = shop.findViewById(R.id.listview_goods_filter_market);
		until(() -> text(markets).equals("国大城市广场|女人街|大西豪|"));
		click(shop, R.id.button_goods_sub_category);
		ListView categories = shop.findViewById(R.id.listview_goods_filter_category);
		until(() -> text(categories).equals("女装|男装|鞋包|童装|"));
		// A tap on the dark layer closes the panel without applying anything.
		dark.performClick();
		assertFalse(panel.isShown() || dark.isShown());
		// The filter button is pressed and then the sub-tab, in that order, so the panel is open
		// before the sub-tab is picked.
		click(shop, R.id.button_goods_order_filter, R.id.button_goods_sub_filter);
		click(shop, R.id.checkedtextview_really_photo, R.id.checkedtextview_refound_money, R.id.checkedtextview_free_send);
		((EditText) shop.findViewById(R.id.edittext_goods_filter_min_price)).setText("40");
		((EditText) shop.findViewById(R.id.edittext_goods_filter_max_price)).setText("100");
		click(shop, R.id.button_goods_filter_confirm);
		assertFalse(panel.isShown() || dark.isShown());
		// Every good shown lies within the 40 to 100 price range: 59, 45 and 88.
		expect("韩版宽松短袖T恤女|￥59|微图|纯棉条纹T恤|￥45|微图|男士休闲衬衫|￥88|微图|", () -> text(grid));
		click(shop, R.id.button_goods_order_filter, R.id.button_goods_sub_category);
		// Picking a category item closes the panel on its own and reloads the grid.
		categories.performItemClick(categories.getChildAt(1), 1, 1);
		assertFalse(panel.isShown() || dark.isShown());
		expect("男士休闲衬衫|￥88|微图|", () -> text(grid));
		click(shop, R.id.button_goods_order_filter, R.id.button_goods_sub_market);
		markets.performItemClick(markets.getChildAt(1), 1, 1);
		// An empty result still gives one placeholder row, and the selector shows 1/1.
		expect("查不到合适的东西|", () -> text(grid));
		assertEquals("1/1", page(shop));
	}

	/** Filter panel without category data (after Clean): the filter button only shows its toast. */
	@Test
	public void filterWithoutDataOnlyToasts() throws Exception {
		MainActivity a = home();
		// The Clean item is fired through the popup menu's listener, as a user's pick would be.
		a.getActionBar().getCustomView().findViewById(R.id.button_actionbar_menu).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_clean));
		// Clean has removed both the category and market caches before the Shop tab opens.
		until(() -> !new File(AppConfig.goodsCategoryJsonPath).exists() && !new File(AppConfig.marketJsonPath).exists());
		a.findViewById(R.id.button_shoping).performClick();
		View shop = a.shopFragment.getView();
		click(shop, R.id.button_goods_order_filter, R.id.button_goods_sub_category);
		until(() -> "加载商品类型数据出错".equals(ShadowToast.getTextOfLatestToast()));
		// An empty text means the category list has no rows at all.
		assertEquals("", text(shop.findViewById(R.id.listview_goods_filter_category)));
		click(shop, R.id.button_goods_sub_market);
		assertEquals("", text(shop.findViewById(R.id.listview_goods_filter_market)));
	}

	/** Paging: a pull at the bottom shows the selector; next, previous, typed page load; past the last is refused. */
	@Test
	@Config(qualifiers = "land")
	public void pageSelectorLoadsPages() throws Exception {
		View shop = shop().shopFragment.getView();
		GridView grid = shop.findViewById(R.id.gridview_goods);
		View selector = shop.findViewById(R.id.pageSelector);
		EditText edit = shop.findViewById(R.id.edittext_paper);
		// A pull 10 pixels above the grid's bottom reveals the page selector.
		pull(grid, grid.getHeight() - 10);
		assertTrue(selector.isShown());
		click(shop, R.id.textview_next_paper);
		// Choosing a page hides the selector again.
		assertFalse(selector.isShown());
		expect("2/3", () -> page(shop));
		until(() -> text(grid).startsWith("男士休闲衬衫|￥88|微图|高腰牛仔阔腿裤|"));
		pull(grid, grid.getHeight() - 10);
		click(shop, R.id.textview_previous_paper);
		expect("1/3", () -> page(shop));
		until(() -> text(grid).startsWith("韩版宽松短袖T恤女|"));
		pull(grid, grid.getHeight() - 10);
		// Page 4 is past the last of 3 and is refused: the typed text stays, the selector stays
		// open and the page is unchanged.
		edit.setText("4");
		enter(edit);
		until(() -> true);
		assertEquals("4", edit.getText().toString());
		assertTrue(selector.isShown());
		assertEquals("1/3", page(shop));
		edit.setText("3");
		enter(edit);
		expect("3/3", () -> page(shop));
		// The last page holds only two goods.
		expect("真皮休闲女鞋|￥260|微图|儿童卡通套装|￥49|", () -> text(grid));
		assertFalse(selector.isShown());
	}

	/** Open goods: an item opens CommodityActivity, its weitu button the share screen, in grid and list mode. */
	@Test
	public void goodsItemAndWeituButtonOpen() throws Exception {
		MainActivity a = shop();
		View shop = a.shopFragment.getView();
		// The same checks run in grid mode and then in list mode. The show button swaps views only
		// when the current one is hidden.
		for (int id : new int[] {R.id.gridview_goods, R.id.listview_goods}) {
			AbsListView goods = shop.findViewById(id);
			if (!goods.isShown()) click(shop, R.id.button_goods_order_show);
			until(() -> goods.getChildCount() > 1);
			// Item 2 carries id 1003.
			goods.performItemClick(goods.getChildAt(2), 2, 2);
			Intent started = shadowOf(a).getNextStartedActivity();
			assertEquals(CommodityActivity.class.getName(), started.getComponent().getClassName());
			assertEquals("1003", started.getStringExtra("id"));
			// Row 1 has no weitu label, so its button stays hidden.
			assertFalse(goods.getChildAt(1).findViewById(R.id.button_small_image).isShown());
			goods.getChildAt(0).findViewById(R.id.button_small_image).performClick();
			started = shadowOf(a).getNextStartedActivity();
			assertEquals(CommodityWechatShareActivity.class.getName(), started.getComponent().getClassName());
			assertEquals("1001", started.getStringExtra("id"));
			assertFalse(started.getBooleanExtra("isWebShare", true));
		}
	}

	/** Market list: floors and stores; floor grid jumps; market grid switches; a store opens StoreActivity. */
	@Test
	public void marketListShowsFloorsAndStores() throws Exception {
		MainActivity a = shop();
		View shop = a.shopFragment.getView();
		a.getActionBar().getCustomView().findViewById(R.id.button_actionbar_market).performClick();
		ListView list = shop.findViewById(R.id.listview_market);
		// Floor rows are followed by their stores' numbers and names.
		expect("一楼|A101|潮流前线|A102|衣见倾心|二楼|B201|型男部落|三楼|", () -> text(list));
		click(shop, R.id.button_show_select_floor);
		GridView floors = shop.findViewById(R.id.gridview_select_floor);
		until(() -> floors.isShown() && shop.findViewById(R.id.button_shop_dark_layer).isShown());
		assertEquals("一楼|二楼|三楼|", text(floors));
		floors.performItemClick(floors.getChildAt(1), 1, 1);
		// Picking floor 1 in the grid moves the market list's selection to that floor's row.
		until(() -> list.getSelectedItemPosition() == 1);
		assertFalse(floors.isShown() || shop.findViewById(R.id.button_shop_dark_layer).isShown());
		TextView marketButton = shop.findViewById(R.id.button_show_select_market);
		marketButton.performClick();
		GridView markets = shop.findViewById(R.id.gridview_select_market);
		until(() -> text(markets).equals("国大城市广场|女人街|大西豪|"));
		markets.performItemClick(markets.getChildAt(1), 1, 1);
		// The market button takes the picked market's name.
		assertEquals("女人街", marketButton.getText().toString());
		expect("一楼|C105|小脚丫鞋包|二楼|D208|童趣坊|", () -> text(list));
		// Each floor row holds its own list of stores; the first store in the second row carries
		// id 105.
		ListView stores = list.getChildAt(1).findViewById(R.id.listview_market_floor);
		stores.performItemClick(stores.getChildAt(0), 0, 0);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("105", started.getStringExtra("id"));
	}

	private static MainActivity home() throws InterruptedException {
		MainActivity a = startMain();
		// This waits only for an adapter, not for laid-out rows.
		until(() -> ((GridView) a.homeFragment.getView().findViewById(R.id.gridview_recommend)).getAdapter() != null);
		return a;
	}

	private static MainActivity shop() throws InterruptedException {
		MainActivity a = home();
		a.findViewById(R.id.button_shoping).performClick();
		until(() -> ((GridView) a.shopFragment.getView().findViewById(R.id.gridview_goods)).getAdapter() != null);
		return a;
	}


	/**
	 * until reports failure with an AssertionError. Catching it and comparing once more turns a
	 * timeout into a message with both the wanted and the actual text.
	 */
	private static void expect(String want, Supplier<String> got) throws InterruptedException {
		try {
			until(() -> want.equals(got.get()));
		} catch (AssertionError e) {
			assertEquals(want, got.get());
		}
	}

	/**
	 * Each id is clicked in the given order within the same root, with no looper idling between
	 * clicks.
	 */
	private static void click(View root, int... ids) {
		for (int id : ids) root.findViewById(id).performClick();
	}

	/**
	 * Down then up makes a complete Enter press on the view.
	 */
	private static void enter(View v) {
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

}
