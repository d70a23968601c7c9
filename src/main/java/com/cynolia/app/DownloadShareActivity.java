/*
 * Starts one background job chosen from the launching intent. An id extra takes precedence and
 * goes to WeituInfoThread; otherwise a urls array goes to ImageDownloadThread, and with neither
 * extra nothing starts. Each thread receives this activity, and initData installs
 * DownloadShareHandler as the inherited handler.
 */
package com.cynolia.app;

import android.content.Intent;

public class DownloadShareActivity extends BaseActivity {
	
	
	String[] urls;
	
    /**
     * Stays "" unless initEvents receives an id extra, because the local id there shadows this
     * field.
     */
    String id = "";
    
    String pid;
    
    String shareGoodsId;
	
	public void loadById (String id){
		
		WeituInfoThread t = new WeituInfoThread(this, id);
		t.start();
	}
	
	
    public void shareImages (String goodsId, String[] paths){
    	
    	
    	WeituLogThread t = new WeituLogThread(this, goodsId, paths);
    	t.start();
    }
	
	public void downloadUrls (String[] urls){
		
		ImageDownloadThread t = new ImageDownloadThread(this, urls);
		t.start();
	}

	@Override
	public void initEvents() {

        Intent intent = getIntent();

        String id = intent.getStringExtra("id");
        String[] goodsUrls = intent.getStringArrayExtra("urls");
        pid = intent.getStringExtra("pid");

        if (id != null){

            this.id = id;

            loadById(id);
        }
        else if (goodsUrls != null){

            downloadUrls(goodsUrls);
        }

		
	}

	@Override
	public int getLayoutId() {
		
		return R.layout.activity_download_share;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initData() {

		handler = new DownloadShareHandler(this);
	}

	@Override
	public void initListeners() {

	}

}
