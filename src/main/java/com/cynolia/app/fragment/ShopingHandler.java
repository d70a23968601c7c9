/*
 * Applies loader results to ShopingFragment's views by msg.arg1. Code 4 attaches the market
 * adapter to marketList and hides the loading layer. Code 5 builds the floor grid from the
 * adapter's floors. Code 6 rebuilds the market grid from marketData. Every other code is ignored.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cynolia.app.R;
import com.cynolia.app.adapter.GoodsAdapter;
import com.cynolia.app.adapter.CheckedListAdapter;
import com.cynolia.app.adapter.SimpleBundleAdapter;

import java.util.ArrayList;

/*
 *处理市场数据加载完成的消息
 */
 class ShopingHandler extends Handler  {

	final ShopingFragment owner;
	GoodsAdapter goodsAdapter = null;
	CheckedListAdapter categoryAdapter=null;
	 
	ShopingHandler(ShopingFragment f) {
		owner = f;
	}
	
	@Override
	public void handleMessage(Message msg)
	  {
	    // Dispatch uses arg1, not what, so senders must put the code in arg1.
	    switch (msg.arg1)
	    {
	      case 4:		//主根市场数据加载完成
		      System.out.println("downloadMarketlistfinsh =================");
	          owner.marketList.setAdapter(owner.marketAdapter);	        
	          owner.loadingLayout.setVisibility(View.GONE);
	    	 break;
	      case 5://楼层数据框
	        ArrayList floors = new ArrayList();
	        // One Bundle per market row, holding only a "data" key with getFloor(i). E.g. 3
	        // markets give 3 floor cells.
	        for (int i = 0; i < owner.marketAdapter.getCount(); i++)
	        {
	          Bundle floor = new Bundle();
	          floor.putString("data", owner.marketAdapter.getFloor(i));
	          floors.add(floor);
	        }
	        SimpleBundleAdapter adapter = new SimpleBundleAdapter(owner.getActivity(), R.layout.gridview_market_floor_select_item
				, android.R.id.text1,floors);
			owner.floorGrid.setAdapter(adapter);
	        break;
	      case 6://市场数据框
	    	  // With no markets loaded the grid gets a null adapter, which clears any earlier
	    	  // items.
	    	  adapter = (owner.marketData.size() != 0) ? (new SimpleBundleAdapter(owner.getActivity(), R.layout.gridview_market_floor_select_item
					, android.R.id.text1, owner.marketData)) : null;
			  owner.marketGrid.setAdapter(adapter);
	        break;
	      default:
	        break;
	    }
	  }
}
