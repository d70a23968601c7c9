/*
 * Shows one commodity's store header and content list on a share screen. initViews inflates a
 * separate header layout, binds the store, service icon, address, title and price views from it,
 * and adds it to the content list. initListeners starts loading the id given to the constructor.
 * loadCommodity shows the loading layer and runs a ShopInfoThread for this fragment. The handler
 * is a GoodsHandler. The String and boolean data fields, imageList and adapter hold commodity data
 * and are not set in this code.
 */
package com.cynolia.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.cynolia.app.R;
import com.cynolia.app.adapter.CommodityAdapter;
import com.cynolia.app.download.AppUtils;

import java.util.ArrayList;

public class WeChatShareFragment extends BaseFragment{

	String tag = "CommodityWeChatShareSmallFragment";
	
	
	/**
	 * Stays empty when the no-argument constructor is used, and loadCommodity then receives the
	 * empty id.
	 */
	String commodityId = "";
	//store image
	ImageView storeImage;
	//store name 
	TextView storeName;
	
	//service
	ImageView agentSendIcon;
	ImageView refundIcon;
	ImageView reallyPhotoIcon;
	ImageView appealIcon;
	ImageView dataPackageIcon;
	
	//address
	TextView addressText;
	
	//title and price
	TextView titleText;
	TextView priceText;
	
	//content list view
	public ListView contentList;
	
	//confirm button
	Button confirmButton;
	
	//header view
	public View headerView;

	String storePicUrl;
	String shopId;
	String storeNameData;
	String storeAddressData;
	String titleData;
	String priceData;
	String contentData;
	boolean agentSendEnabled;
	boolean refundEnabled;
	boolean reallyPhotoEnabled;
	boolean appealEnabled;
	boolean dataPackageEnabled;
	
	ArrayList imageList = new ArrayList();
	
	CommodityAdapter adapter;
	
	//图片缓存管理者
	ImageLoader shareUtil ;
	
	public RelativeLayout loadingLayout;


	public WeChatShareFragment(){
		super();
	}
	
	/**
	 * Only a fragment built with this constructor loads a real id. A system recreation goes
	 * through the no-argument constructor and loses it.
	 */
	public WeChatShareFragment(String id){
		super();
		commodityId = id;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_commodity_wechat_share_small;
	}

	@Override
	public void initViews(View view) {
		
		// Image loader from AppUtils.getCache, kept for this fragment's pictures.
		shareUtil = AppUtils.getCache(getActivity(), 2);
		
		// Inflated with no parent, so it gets its layout params only when the list adds it as a
		// header.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_wechat_share, null);
		
		storeImage = (ImageView)headerView.findViewById(R.id.imageview_store);
		storeName = (TextView)headerView.findViewById(R.id.textview_store_name);	

		agentSendIcon  = (ImageView)headerView.findViewById(R.id.imageview_store_agent_send);
		refundIcon     = (ImageView)headerView.findViewById(R.id.imageview_store_refund);
		reallyPhotoIcon= (ImageView)headerView.findViewById(R.id.imageview_store_really_photo);
		appealIcon     = (ImageView)headerView.findViewById(R.id.imageview_store_appeal);
		dataPackageIcon= (ImageView)headerView.findViewById(R.id.imageview_store_data_package);
		
		addressText = (TextView)headerView.findViewById(R.id.textview_store_address);
		titleText = (TextView)headerView.findViewById(R.id.textview_title);
		priceText = (TextView)headerView.findViewById(R.id.textview_price);
		
		contentList = (ListView)view.findViewById(R.id.listview_content);
		// On older Android versions a header must be added before the list's adapter is set, so
		// this stays in initViews ahead of any loading.
		contentList.addHeaderView(headerView);
		confirmButton = (Button)view.findViewById(R.id.button_confirm);
		loadingLayout = (RelativeLayout)view.findViewById(R.id.relativilayout_loading);
	}

	public void loadCommodity(String id){
		// Shown before the thread starts so progress appears at once; this method does not hide
		// it.
		loadingLayout.setVisibility(View.VISIBLE);
		new ShopInfoThread(this, id).start();
	}
	
	
	@Override
	public void initHandler() {
		handler = new GoodsHandler(this);
	}

	@Override
	public void initListeners() {
		// Needs initViews to have bound loadingLayout before this runs, since loadCommodity uses
		// it immediately.
		loadCommodity(commodityId);
	}

	@Override
	public void bindEvents() {
	}

}
