/*
 * Handles item taps in the two goods filter lists and in the goods list and grid. Every tap first
 * closes the filter panel and its dark layer.
 */
package com.cynolia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynolia.app.CommodityActivity;
import com.cynolia.app.R;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
  final ShopingFragment owner;

  GoodsItemClickListener(ShopingFragment shoppingfragment) {
    owner = shoppingfragment;
  }

  public void onItemClick(AdapterView<?> adapterview, View view, int k, long l) {
    owner.goodsDarkLayer.setVisibility(View.GONE);
    owner.filterLayout.setVisibility(View.GONE);
    switch (adapterview.getId()) {
    case R.id.listview_goods_filter_market:
      // The tapped item's text becomes the market filter value, bid.
      owner.productRequest.setBid(adapterview.getItemAtPosition(k).toString());
      // A new market or category filter resets the page to "1" before loading again.
      owner.productRequest.setPage("1");
      owner.loadNextPage();
      break;
    case R.id.listview_goods_filter_category:
      // Keeps the tapped category row in view before it is applied as cid.
      owner.filterCategoryList.setSelection(k);
      owner.productRequest.setCid(adapterview.getItemAtPosition(k).toString());
      owner.productRequest.setPage("1");
      owner.loadNextPage();
      break;
    case R.id.listview_goods:
    // The list and the grid share this path, and each passes the item's text as the "id" extra to
    // CommodityActivity.
    case R.id.gridview_goods:
      String query = adapterview.getItemAtPosition(k).toString();
      Intent intent = new Intent(owner.getActivity(), CommodityActivity.class);
      intent.putExtra("id", query);
      owner.startActivity(intent);
      break;
    }
  }
}
