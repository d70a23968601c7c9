/*
 * Lists a product's images for sharing and downloads the chosen ones. initListeners shows the
 * loading layout and starts an ImageListThread for productId. uploadImages shows the loading
 * layout again and starts an ImageDownloadThread, whose result message goes to the
 * WeChatShareHandler set in initHandler. The confirm button is wired to ShareClickListener, and
 * updateConfirmButton shows the selected count on it.
 */
package com.cynolia.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolia.app.R;
import com.cynolia.app.adapter.WechatShareAdapter;

public class WeChatShareWebFragment extends BaseFragment {
    Button confirmButton;
    WechatShareAdapter imageAdapter;
    TextView totalImageText;
    GridView contentGrid;

    String productId = "";
    String shareDesc;

    RelativeLayout loadingLayout;

    String tag = "CommodityWeChatShareWebFragment";

    public WeChatShareWebFragment(String pId){
        this.productId = pId;
    }

    /**
     * Needs initViews to have run first, because it touches loadingLayout.
     */
    private void loadImageList(String pId) {
    	this.loadingLayout.setVisibility(View.VISIBLE);
        new ImageListThread(this, pId).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commodity_wechat_share_web;
    }

    /**
     * A count of 3 gives "确定(3)"; 0 or below gives plain "确定".
     */
    public void updateConfirmButton(int i){
    	if(i > 0){
    		this.confirmButton.setText("确定("+i+")");
    	}else{
    		this.confirmButton.setText("确定");
    	}
    }

    @Override
    public void initViews(View view) {
        this.confirmButton = (Button) view.findViewById(R.id.button_confirm);
        this.totalImageText = (TextView) view.findViewById(R.id.textview_total_image);
        this.contentGrid = (GridView) view.findViewById(R.id.gridview_content);
        this.loadingLayout = (RelativeLayout) view.findViewById(R.id.relativilayout_loading);
    }

    /**
     * Downloads the given URLs to local files; ImageDownloadThread reports through the handler set
     * in initHandler.
     */
    public void uploadImages(String[] imageUrls) {
    	this.loadingLayout.setVisibility(View.VISIBLE);
        new ImageDownloadThread(this, imageUrls).start();
    }

    @Override
    public void initHandler() {
        this.handler = new WeChatShareHandler(this);
    }

    @Override
    public void initListeners() {
        loadImageList(this.productId);
    }

    @Override
    public void bindEvents() {
        this.confirmButton.setOnClickListener(new ShareClickListener(this));
    }


}
