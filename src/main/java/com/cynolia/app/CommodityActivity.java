/*
 * Shows one goods item: a swipeable image banner with position dots, title and prices, colour and
 * size option buttons, quantity controls, store details, a web view and a list of small images.
 * onCreate reads the "id" extra, stores the screen density in AppConfig, then finds the views,
 * binds listeners, creates a CommodityHandler and starts an ItemDetailThread, in that order.
 * bindListeners needs initViews first because it walks up from webView. fillGoodsInfo,
 * buildSpecButtons and showBanner render goodsBundle, storeBundle, the option lists and the image
 * URLs once they hold data. The class extends Activity directly and runs its own setup in
 * onCreate.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import org.apmem.tools.layouts.FlowLayout;
import com.cynolia.app.download.AppUtils;
import com.cynolia.app.download.HandlerCache;
import com.cynolia.app.view.ButtonFactory;
import com.cynolia.app.view.ScrollViewContainer;

import java.util.ArrayList;
import java.util.Map;

public class CommodityActivity extends Activity {
	String tag = "CommodityAcitvity";
	ActionBar actionBar;
	Button backButton, infoButton, dataButton, smallImageButton, phoneCallButton, wechatShareButton, alibabaUploadButton,
		taobaoUploadButton, collectButton, minusButton, addButton;
	ViewPager bannerPager;
	TextView titleView, priceView, oldPriceView, inventoryView, goodsIdView, seeTimeView,
		putawayTimeView, storeNameView, storeAddressView,
		storeWangwangView, storeQqView, storePhoneView,storeWechatView;
	Button taobaoLinkButton;
	FlowLayout colorLayout, sizeLayout;
	EditText quantityEdit;
	ImageView storeImage,agentSendImage, refundImage, realPhotoImage, appealImage,
			dataPackageImage, stateImage;
	WebView webView;
	ViewGroup pointsLayout;
	/**
	 * One dot per banner image, rebuilt by showPoints; index 0 starts highlighted.
	 */
	ImageView[] pointImages;
	RelativeLayout loadingLayout;
	ListView smallImageList;
	/**
	 * goodsBundle holds the goods strings and storeBundle the store strings that fillGoodsInfo
	 * reads.
	 */
	Bundle goodsBundle = new Bundle(), storeBundle = new Bundle();
	/**
	 * Each map is one option whose "name" value becomes a button label in buildSpecButtons.
	 */
	ArrayList<Map<String, String>> skuItems = new ArrayList<>(), colorItems = new ArrayList<>(),
			sizeItems = new ArrayList<>();
	ArrayList smallImageItems = new ArrayList();
	String[] faceUrls;
	int bannerPosition = 1;
	/**
	 * Declared here because this class extends Activity directly; sendInfo posts through it.
	 */
	Handler handler;
	String goodsId = "", storeId = "";
	HandlerCache helper = new HandlerCache();

	/**
	 * Removes existing dots before adding count new ones, so calling it again for a new banner
	 * does not stack them; with count 0 the row ends up empty. Only the first dot gets the blue
	 * drawable.
	 */
	private void showPoints(int count) {
		pointsLayout.removeAllViews();
		pointImages = new ImageView[count];
		for (int i = 0; i < pointImages.length; i++) {
			pointImages[i] = new ImageView(this);
			// Each dot is 25 raw pixels wide and as tall as the row.
			pointImages[i].setLayoutParams(new ViewGroup.LayoutParams(25, ViewGroup.LayoutParams.MATCH_PARENT));
			pointImages[i].setPadding(3, 3, 3, 3);
			if (i == 0) {
				pointImages[i].setImageResource(R.drawable.ic_round_blue);
			} else {
				pointImages[i].setImageResource(R.drawable.ic_round);
			}
			pointsLayout.addView(pointImages[i]);
		}
	}
	
	/**
	 * Starts the same kind of thread as loadDetail, but with an explicit id instead of the goodsId
	 * field.
	 */
	private void loadGoods(String id) {
		new ItemDetailThread(this, id).start();
	}
	
	private void bindListeners() {
		// webView's grandparent must be a ScrollViewContainer, or this cast throws
		// ClassCastException. The web view's touch listener and the small-image list's scroll
		// listener both receive that container.
		ScrollViewContainer scrollViewContainer = (ScrollViewContainer) webView.getParent().getParent();
		ScrollTouchListener scrollTouchListener = new ScrollTouchListener(this, scrollViewContainer);
		webView.setOnTouchListener(scrollTouchListener);
		smallImageList.setOnScrollListener(new ScrollStateListener(this, scrollViewContainer));
		
		// One click listener serves the tab, quantity, collect, link, share, call and upload
		// buttons.
		CommodityClickListener commonClickListener = new CommodityClickListener(this);
		infoButton.setOnClickListener(commonClickListener);
		addButton.setOnClickListener(commonClickListener);
		collectButton.setOnClickListener(commonClickListener);
		dataButton.setOnClickListener(commonClickListener);
		smallImageButton.setOnClickListener(commonClickListener);
		wechatShareButton.setOnClickListener(commonClickListener);
		phoneCallButton.setOnClickListener(commonClickListener);
		taobaoLinkButton.setOnClickListener(commonClickListener);
		alibabaUploadButton.setOnClickListener(commonClickListener);
		taobaoUploadButton.setOnClickListener(commonClickListener);
		minusButton.setOnClickListener(commonClickListener);
		
		
		CommodityPageChangeListener pageChangeListener = new CommodityPageChangeListener(this);
		bannerPager.setOnPageChangeListener(pageChangeListener);
		BackClickListener backClickListener = new BackClickListener(this);
		backButton.setOnClickListener(backClickListener);
		
		storeImage.setOnClickListener(new StoreClickListener(this));
	}
	
	/**
	 * Shows the loading overlay before the small-image thread starts.
	 */
	final void loadSmallImages(String goodsId) {
		loadingLayout.setVisibility(View.VISIBLE);
		new WeituThread(this, goodsId).start();
	}
	
	private void initViews() {
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_commodity);
		backButton = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		bannerPager = (ViewPager) findViewById(R.id.viewpager_banner);
		titleView = (TextView) findViewById(R.id.textview_title);
		priceView = (TextView) findViewById(R.id.textview_price);
		oldPriceView = (TextView) findViewById(R.id.textview_price_old);
		taobaoLinkButton = (Button) findViewById(R.id.button_taobao_link);
		colorLayout = (FlowLayout) findViewById(R.id.flowLayout_color_buttons);
		sizeLayout = (FlowLayout) findViewById(R.id.flowLayout_size_buttons);
		minusButton = (Button) findViewById(R.id.button_quantity_minus);
		addButton = (Button) findViewById(R.id.button_quantity_add);
		quantityEdit = (EditText) findViewById(R.id.edittext_quantity);
		inventoryView = (TextView) findViewById(R.id.textview_inventory);
		goodsIdView = (TextView) findViewById(R.id.textview_goods_id);
		seeTimeView = (TextView) findViewById(R.id.textview_goods_see_time);
		putawayTimeView = (TextView) findViewById(R.id.textview_goods_putaway_time);
		storeImage = (ImageView) findViewById(R.id.imageview_store);
		storeNameView = (TextView) findViewById(R.id.textview_store_name);
		agentSendImage = (ImageView) findViewById(R.id.imageview_store_agent_send);
		refundImage = (ImageView) findViewById(R.id.imageview_store_refund);
		realPhotoImage = (ImageView) findViewById(R.id.imageview_store_really_photo);
		appealImage = (ImageView) findViewById(R.id.imageview_store_appeal);
		dataPackageImage = (ImageView) findViewById(R.id.imageview_store_data_package);
		storeAddressView = (TextView) findViewById(R.id.textview_store_address);
		storeWangwangView = (TextView) findViewById(R.id.textview_store_wangwang);
		storeQqView = (TextView) findViewById(R.id.textview_store_qq);
		storePhoneView = (TextView) findViewById(R.id.textview_store_phone);
		storeWechatView = (TextView) findViewById(R.id.textview_store_wechat);
		infoButton = (Button) findViewById(R.id.button_goods_info);
		// The info tab starts selected.
		infoButton.setSelected(true);
		dataButton = (Button) findViewById(R.id.button_goods_data);
		smallImageButton = (Button) findViewById(R.id.button_goods_small_image);
		phoneCallButton = (Button) findViewById(R.id.button_phone_call);
		webView = (WebView) findViewById(R.id.webview);
		pointsLayout = (ViewGroup) findViewById(R.id.papepoints);
		loadingLayout = (RelativeLayout) findViewById(R.id.relativilayout_loading);
		smallImageList = (ListView) findViewById(R.id.listview_small_image);
		wechatShareButton = (Button) findViewById(R.id.button_wechat_share);
		alibabaUploadButton = (Button) findViewById(R.id.button_alibaba_upload);
		taobaoUploadButton = (Button) findViewById(R.id.button_taobao_upload);
		collectButton = (Button) findViewById(R.id.button_collect);
		// A plain WebViewClient keeps link navigation inside this web view instead of passing it
		// to another app.
		WebViewClient client = new WebViewClient();
		webView.setWebViewClient(client);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled for every page this web view loads.
		webSettings.setJavaScriptEnabled(true);
		stateImage = (ImageView) findViewById(R.id.imageView_state);
	}
	
	/**
	 * The message carries arg1 = 0 and the text under "info", and is queued on handler, so handler
	 * must already exist; initHandler in onCreate creates it.
	 */
	final void sendInfo(String info) {
		Message msg = handler.obtainMessage();
		msg.arg1 = 0;
		Bundle data = new Bundle();
		data.putString("info", info);
		msg.setData(data);
		msg.sendToTarget();
	}
	
	private void initHandler() {
		handler = new CommodityHandler(this);
	}
	
	/**
	 * is_collect and the five store flags must be present, as equals is called on each value and a
	 * missing key throws NullPointerException. Flags only turn views on: "1" selects the collect
	 * button or shows a badge, and no other value resets them, so a second call cannot hide what
	 * the first showed.
	 */
	final void fillGoodsInfo() {
		if (goodsBundle.getString("is_collect").equals("1")) {
			collectButton.setSelected(true);
		}
		titleView.setText(goodsBundle.getString("title"));
		priceView.setText(goodsBundle.getString("price"));
		oldPriceView.setText(goodsBundle.getString("price_old"));
		// setFlags sets the paint's whole flag set to strike-through alone rather than adding that
		// flag.
		oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		goodsIdView.setText(goodsBundle.getString("goods_id"));
		seeTimeView.setText(goodsBundle.getString("see_time"));
		putawayTimeView.setText(goodsBundle.getString("putawat_time"));
		
		storeNameView.setText(storeBundle.getString("name"));
		storeAddressView.setText(storeBundle.getString("address"));
		storeWangwangView.setText(storeBundle.getString("wangwang"));
		storeQqView.setText(storeBundle.getString("qq"));
		storePhoneView.setText(storeBundle.getString("phone"));
		storeWechatView.setText(storeBundle.getString("wechat"));
		if (storeBundle.getString("agent_send").equals("1")) {
			agentSendImage.setVisibility(View.VISIBLE);
		}
		if (storeBundle.getString("refund").equals("1")) {
			refundImage.setVisibility(View.VISIBLE);
		}
		if (storeBundle.getString("really_photo").equals("1")) {
			realPhotoImage.setVisibility(View.VISIBLE);
		}
		if (storeBundle.getString("appeal").equals("1")) {
			appealImage.setVisibility(View.VISIBLE);
		}
		if (storeBundle.getString("data_package").equals("1")) {
			dataPackageImage.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Items are HashMaps with a "name" key. An empty list hides the parent container of that flow
	 * layout. The listener receives the same array objects that the loops below fill. A second call
	 * replaces the buttons of the first.
	 */
	final void buildSpecButtons() {
		ButtonFactory buttonFactory = ButtonFactory.getInstance();
		colorLayout.removeAllViews();
		sizeLayout.removeAllViews();
		// The arrays are sized to the option counts; three colours and no sizes give a 3-slot
		// colour array and an empty size array, which hides the size section.
		Button[] colorButtons = new Button[colorItems.size()];
		Button[] sizeButtons = new Button[sizeItems.size()];

		if (colorButtons.length == 0) {
			((View) colorLayout.getParent()).setVisibility(View.GONE);
		}
		if (sizeButtons.length == 0) {
			((View) sizeLayout.getParent()).setVisibility(View.GONE);
		}

		SpecOptionClickListener buttonClickListener = new SpecOptionClickListener(this, colorButtons, sizeButtons);
		for (int i = 0; i < colorItems.size(); i++) {
			// Each label comes from the option's "name", and the ButtonFactory singleton builds
			// the button.
			colorButtons[i] = buttonFactory.createButton(colorItems.get(i).get("name"), this);
			colorButtons[i].setOnClickListener(buttonClickListener);
			colorLayout.addView(colorButtons[i]);
		}
		for (int i = 0; i < sizeItems.size(); i++) {
			sizeButtons[i] = buttonFactory.createButton(sizeItems.get(i).get("name"), this);
			sizeButtons[i].setOnClickListener(buttonClickListener);
			sizeLayout.addView(sizeButtons[i]);
		}
	}
	
	/**
	 * Reloads using the goodsId field read from the intent in onCreate.
	 */
	public void loadDetail() {
		new ItemDetailThread(this, goodsId).start();
	}
	
	/**
	 * Passes add and the given id, which shadows the goodsId field, to a new WishlistThread.
	 */
	public void updateWishlist(String goodsId, boolean add) {
		new WishlistThread(this, add, goodsId).start();
	}
	
	/**
	 * Needs at least one image, since images[0] is printed first and an empty array throws
	 * ArrayIndexOutOfBoundsException. It builds one ImageView and one dot per URL, loads each
	 * through the loader from AppUtils.getCache with argument 3 and the no-picture placeholder,
	 * then hands the views to an ImagePagerAdapter.
	 */
	public void showBanner(String[] images) {
		System.out.println(images[0]);
		ImageView[] imageViews = new ImageView[images.length];
		showPoints(images.length);
		ImageLoader cache = AppUtils.getCache(getApplicationContext(), 3);
		cache.setDefaultImage(R.drawable.image_no_picture);
		for (int i = 0; i < images.length; i++) {
			imageViews[i] = new ImageView(this);
			cache.displayImage(imageViews[i], images[i]);
			imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, imageViews);
        bannerPager.setAdapter(imagePagerAdapter); 
        // Page 0 matches dot 0, which showPoints drew blue.
        bannerPager.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity);
		
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("id");
		
		// The density is stored globally before the views are set up; a screen at twice the
		// baseline density stores 2.0.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppConfig.screenDensity = metrics.density;
		
		// initViews must come before bindListeners, which uses the views it finds, and the detail
		// thread starts only after the handler exists.
		initViews();
		bindListeners();
		initHandler();
		loadGoods(goodsId);
		
		
	}
}
