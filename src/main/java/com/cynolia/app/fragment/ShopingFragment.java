/*
 * Screen for browsing one market's goods with floor and market pickers, sort buttons, a filter
 * panel and paging. initViews binds views, initHandler creates a ShopingHandler, and bindEvents
 * attaches listener objects. Each listener holds this fragment and reads or changes its
 * package-private fields directly. Filter, sort and page state live in the one shared
 * productRequest. Listeners change it and then call loadNextPage, whose GoodsLoader thread runs
 * the load. Market and category lists are read from local JSON files into marketData and
 * categoryData. ShopingHandler turns loader messages into adapters for the market list and the
 * floor and market grids.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.cynolia.app.AppConfig;
import com.cynolia.app.R;
import com.cynolia.app.adapter.MarketAdapter;
import com.cynolia.app.adapter.SimpleBundleAdapter;
import com.cynolia.app.d.a.ProductRequest;
import com.cynolia.app.d.a.RequestFactory;
import com.cynolia.app.view.PageSelector;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 单个市场界面
 */
public class ShopingFragment extends BaseFragment {
	
	//日志
	static String TAG = "MainShopingFragment";
	
	// 外层viewflipper
	ViewFlipper goodsFlipper;
	// 中间viewflipper
	ViewFlipper shopFlipper;
	// 楼层选择框
	GridView floorGrid;
	// 市场选择框
	GridView marketGrid;
	// 商品展示框
	GridView goodsGrid;
	// 选择楼层按钮
	Button showFloorButton;
	// 选择市场按钮
	Button showMarketButton;
	// 遮罩按钮
	Button shopDarkLayer;
	// 筛选商品按钮
	Button subFilterButton;
	// 选择市场按钮
	Button subMarketButton;
	// 选择类别按钮
	Button subCategoryButton;
	// 排序按钮之价格
    Button orderPriceButton;
    // 排序按钮之新品
    Button orderNewsButton;
    // 排序按钮之人气
    Button orderPopularityButton;
    // 排序按钮之筛选
    Button orderFilterButton;
    // 排序按钮之橱窗
    Button orderShowButton;
    // 商品暗层
    Button goodsDarkLayer;
    // 筛选商品确认
    Button filterConfirmButton;
    // 市场列表
    ListView marketList;
    // 商品列表
    ListView goodsList;
    // 商品筛选市场
    ListView filterMarketList;
    // 商品筛选类别
    ListView  filterCategoryList;
    // 筛选布局
    RelativeLayout filterLayout;
    // 实拍
    CheckedTextView reallyPhotoCheck;
    // 退款包赔
    CheckedTextView refundCheck;
    // 包邮
    CheckedTextView freeSendCheck;
    // 筛选商品之最低价格
    EditText minPriceEdit;
    // 筛选商品之最高价格
    EditText maxPriceEdit;
    //页码选择器
    PageSelector pageSelector;
    //加载指示
    RelativeLayout loadingLayout;
    
    
    
    /**
     * Null until set elsewhere. ShopingHandler attaches it to marketList on message 4 and reads
     * floors from it on message 5, so it must be set before those messages arrive.
     */
    MarketAdapter marketAdapter = null;
    ArrayList goodsData = new ArrayList();
    /**
     * Bundles with "data" = market name and "extra" = market id, read once from
     * AppConfig.marketJsonPath. ShopingHandler message 6 also builds the market grid from this
     * list.
     */
    ArrayList marketData = new ArrayList();
    /**
     * Bundles with "data" = category name and "extra" = cid, filled once by loadCategories.
     */
    ArrayList categoryData = new ArrayList();
    
    
    /**
     * One request object is reused for every load, so price range, flags and page persist between
     * loads until changed. The cast requires RequestFactory.create(1) to return a ProductRequest.
     */
    ProductRequest productRequest = (ProductRequest)RequestFactory.create(1);
    
	public ShopingFragment() {
		super();
	}

	/*
	 * get layout
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_main_shoping;
	}
	
	
	
	/*
	 * load goods
	 */
	public void loadGoods(int id){
		// Floor loading runs on a FloorLoader thread for the given id, not on the caller's thread.
		new FloorLoader(this, id).start();
	}
	
	/*
	 * initialize views
	 */
	@Override
	public void initViews(View view) {
		goodsFlipper = (ViewFlipper) view.findViewById(R.id.viewflipper_shop_goods);
		shopFlipper = (ViewFlipper) view
				.findViewById(R.id.viewflipper_shop);
		floorGrid = (GridView) view
				.findViewById(R.id.gridview_select_floor);
		marketGrid = (GridView) view
				.findViewById(R.id.gridview_select_market);
		goodsGrid = (GridView)view
				.findViewById(R.id.gridview_goods);
		showFloorButton = (Button) view
				.findViewById(R.id.button_show_select_floor);
		showMarketButton = (Button) view
				.findViewById(R.id.button_show_select_market);
		shopDarkLayer = (Button) view
				.findViewById(R.id.button_shop_dark_layer);
		subFilterButton = (Button) view
				.findViewById(R.id.button_goods_sub_filter);
		subMarketButton = (Button) view
				.findViewById(R.id.button_goods_sub_market);
		subCategoryButton = (Button) view
				.findViewById(R.id.button_goods_sub_category);
		orderPriceButton = (Button) view
				.findViewById(R.id.button_goods_order_price);
		orderNewsButton = (Button) view
				.findViewById(R.id.button_goods_order_news);
		orderNewsButton.setSelected(true);//消除排序按钮初始无选中bug
		orderPopularityButton = (Button) view
				.findViewById(R.id.button_goods_order_popularity);
		orderFilterButton = (Button) view
				.findViewById(R.id.button_goods_order_filter);
		orderShowButton = (Button) view
				.findViewById(R.id.button_goods_order_show);
		goodsDarkLayer = (Button) view.findViewById(R.id.button_goods_dark_layer);
		filterConfirmButton = (Button) view.findViewById(R.id.button_goods_filter_confirm);
		marketList = (ListView) view.findViewById(R.id.listview_market);
		goodsList = (ListView) view.findViewById(R.id.listview_goods);
		filterMarketList = (ListView) view.findViewById(R.id.listview_goods_filter_market);
		filterCategoryList = (ListView) view.findViewById(R.id.listview_goods_filter_category);
		filterLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_goods_filter);
		reallyPhotoCheck = (CheckedTextView) view.findViewById(R.id.checkedtextview_really_photo);
		refundCheck = (CheckedTextView) view.findViewById(R.id.checkedtextview_refound_money);
		freeSendCheck = (CheckedTextView) view.findViewById(R.id.checkedtextview_free_send);
		minPriceEdit = (EditText) view.findViewById(R.id.edittext_goods_filter_min_price);
		maxPriceEdit = (EditText) view.findViewById(R.id.edittext_goods_filter_max_price);
		pageSelector = (PageSelector)view.findViewById(R.id.pageSelector);
		loadingLayout = (RelativeLayout)view.findViewById(R.id.relativeLayout_loading);
	}

	/*
	 * initialize handler
	 */
	@Override
	public void initHandler() {
		handler = new ShopingHandler(this);
	}

	/*
	 * initialize listeners
	 */
	@Override
	public void initListeners() {
		
	}

	/*
	 * bind events
	 */
	@Override
	public void bindEvents() {
		//翻页控件设置监听器
		pageSelector.setPageSelectorCallBack(new PageSelectListener(this));
		
		// add event of shop select layer click
		FilterItemClickListener filterItemListener = new FilterItemClickListener(this);
		marketGrid
		.setOnItemClickListener(filterItemListener);
		floorGrid
		.setOnItemClickListener(filterItemListener);

		// add event of sub bar click
		SubTabClickListener subTabClickListener = new SubTabClickListener(this);
		subFilterButton.setOnClickListener(subTabClickListener);
		subMarketButton.setOnClickListener(subTabClickListener);
		subCategoryButton.setOnClickListener(subTabClickListener);

		// show shop select layer
		FilterPanelClickListener filterPanelClickListener = new FilterPanelClickListener(this);
		showFloorButton.setOnClickListener(filterPanelClickListener);
		showMarketButton.setOnClickListener(filterPanelClickListener);
		
		//添加事件
		GoodsItemClickListener itemListener = new GoodsItemClickListener(this);
		filterMarketList.setOnItemClickListener(itemListener);
		filterCategoryList.setOnItemClickListener(itemListener);
		goodsGrid.setOnItemClickListener(itemListener);
		goodsList.setOnItemClickListener(itemListener);
		
		//add sort button layer click listener
		OrderButtonClickListener orderButtonListener = new OrderButtonClickListener(this);
		orderNewsButton.setOnClickListener(orderButtonListener);
		orderPriceButton.setOnClickListener(orderButtonListener);
		orderPopularityButton.setOnClickListener(orderButtonListener);
		orderFilterButton.setOnClickListener(orderButtonListener);
		orderShowButton.setOnClickListener(orderButtonListener);
		
		// 设置遮罩事件
		DarkLayerClickListener darkLayerClickListener = new DarkLayerClickListener(this);
		goodsDarkLayer.setOnClickListener(darkLayerClickListener);
		shopDarkLayer.setOnClickListener(darkLayerClickListener);

		//添加选框点击事件
		CheckBoxClickListener checkBoxClickListener = new CheckBoxClickListener(this);
		reallyPhotoCheck.setOnClickListener(checkBoxClickListener);
		refundCheck.setOnClickListener(checkBoxClickListener);
		freeSendCheck.setOnClickListener(checkBoxClickListener);
		//设置确认按钮监听器
		filterConfirmButton.setOnClickListener(new FilterConfirmClickListener(this));
		
		// The grid and the list share one scroll listener, so its bottom state follows whichever
		// view scrolled last.
		ShopScrollListener shopScrollListener = new ShopScrollListener(this);
		goodsGrid.setOnScrollListener(shopScrollListener);
		goodsList.setOnScrollListener(shopScrollListener);
		
	}

	
	/*
	 * change order select layer
	 */
	void setOrderSelected(Button button){
		// Only the new, price and popularity buttons are cleared. If the filter or show button is
		// passed, it becomes selected and this method never deselects it.
		orderNewsButton.setSelected(false);
		orderPriceButton.setSelected(false);
		orderPopularityButton.setSelected(false);
		button.setSelected(true);
	}
	
	/*
	 * show next page
	 */
	public void showNextPage(){
		// ViewFlipper wraps past its last child back to the first, so repeated calls cycle through
		// shopFlipper's pages.
		shopFlipper.showNext();
	}
	
	
	/*
	 * 商品页码重置为1
	 */
	public void resetShopPage(){
		productRequest.setPage("1");
	}
	
	/*
	 * 加载商品
	 */
	public void loadNextPage(){
		// Starts a GoodsLoader thread for this fragment. Callers such as
		// FilterConfirmClickListener set productRequest's page before calling.
		new GoodsLoader(this).start();
	}
	
	//商品分类选择界面类别索引
	int flipperIndex = 0;
	/*
	 * 显示指定类别分页界面
	 * 索引参数标识页序号
	 */
	void showFlipperPage(int index){
		// flipperIndex records which child goodsFlipper shows. It stays correct only if the
		// flipper is moved through this method, which steps one child at a time to reach index.
		if(flipperIndex != index){
			// E.g. from 2 to 0: diff -2, so showPrevious runs twice; from 0 to 3: showNext runs
			// three times.
			int diff = index - flipperIndex;
			if(diff < 0){
				for(int i = 0; i < -diff; i++){
					goodsFlipper.showPrevious();	
				}
			}
			else{
				for(int i = 0; i < diff; i++){
					goodsFlipper.showNext();	
				}
			}
			flipperIndex = index;
		}
	}
	
	/*
	 * 加载商品类别
	 */
	
	public void loadCategories(){
		// The file is read only while the list is empty, so later calls do nothing. This method
		// attaches the list to no adapter.
		int size = categoryData.size();
		try {
			if(size == 0){
				File file = new File(AppConfig.goodsCategoryJsonPath);
				FileInputStream is = new FileInputStream(file);
				// The buffer is sized with available() and filled by one read call, so the whole
				// file is held in memory at once.
				byte[] data = new byte[is.available()];
				is.read(data);
				is.close();
				// Decoded with the platform default charset, which is UTF-8 on Android.
				String json = new String(data);
				JSONArray list = new JSONArray(json);
				for(int i = 0; i < list.length(); i++){
					Bundle b = new Bundle();
					JSONObject object = list.getJSONObject(i);
					b.putString("data", object.getString("name"));
					b.putString("extra", object.getString("cid"));
					categoryData.add(b);
				}
			}
		} catch (Exception e) {
			// A missing file, bad JSON or a missing key is only logged. Categories added before
			// the failure stay, and since size is then non-zero, later calls skip the file.
			e.printStackTrace();
		}
	}
	
	/*
	 * load markets
	 */
	
	public void loadMarkets(){
		// The first call reads the market file and fills marketData. Later calls reuse the cached
		// list and only rebuild the grid adapter.
		if(marketData.size() == 0){
			try {
				File file = new File(AppConfig.marketJsonPath);
				FileInputStream is = new FileInputStream(file);
				byte[] data = new byte[is.available()];
				is.read(data);
				is.close();
				String json = new String(data);
				JSONArray list = new JSONArray(json);
				marketData.clear();
				for(int i = 0; i < list.length(); i++){
					Bundle b = new Bundle();
					JSONObject object = list.getJSONObject(i);
					b.putString("data", object.getString("name"));
					b.putString("extra", object.getString("id"));
					marketData.add(b);
				}
				SimpleBundleAdapter adapter = new SimpleBundleAdapter(getActivity(), R.layout.gridview_market_floor_select_item
						, android.R.id.text1, marketData);
				marketGrid.setAdapter(adapter);
				
			} catch (Exception e) {
				// On failure marketGrid keeps its previous adapter, and marketData keeps any
				// entries added before the error.
				e.printStackTrace();
			}
		}
		else{
			SimpleBundleAdapter adapter = new SimpleBundleAdapter(getActivity(), R.layout.gridview_market_floor_select_item
					, android.R.id.text1, marketData);
			marketGrid.setAdapter(adapter);
		}
	}
}
