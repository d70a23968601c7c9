/*
 * Handles the goods toolbar. Three sort buttons each mark themselves selected, set a descending
 * order on productRequest and reload. The filter button opens the filter panel and fills its two
 * lists. The show button switches between the list view and the grid view.
 */
package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.R;
import com.cynolia.app.adapter.CheckedListAdapter;
import com.cynolia.app.d.a.ProductRequest;

class OrderButtonClickListener implements View.OnClickListener {
  final ShopingFragment owner;

  OrderButtonClickListener(ShopingFragment shoppingfragment) {
    owner = shoppingfragment;
  }

  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.button_goods_order_popularity:
      owner.setOrderSelected(owner.orderPopularityButton);
      owner.productRequest.setHotOrder(ProductRequest.DESC_ORDER);
      // The page number is not reset here, so the reload uses whatever page productRequest already
      // holds.
      owner.loadNextPage();
      break;
    case R.id.button_goods_order_price:
      owner.setOrderSelected(owner.orderPriceButton);
      owner.productRequest.setPriceOrder(ProductRequest.DESC_ORDER);
      owner.loadNextPage();
      break;
    case R.id.button_goods_order_news:
      owner.setOrderSelected(owner.orderNewsButton);
      owner.productRequest.setListtimeOrder(ProductRequest.DESC_ORDER);
      owner.loadNextPage();
      break;
    case R.id.button_goods_order_filter:
      // The panel opens even when there is no data, and the toasts below report which list is
      // empty.
      owner.filterLayout.setVisibility(View.VISIBLE);
      owner.goodsDarkLayer.setVisibility(View.VISIBLE);
      if (owner.marketData.size() == 0) {
        owner.showToast("加载市场列表数据出错");
      } else if (owner.filterMarketList.getAdapter() == null) {
        CheckedListAdapter checkedlistadapter = new CheckedListAdapter(
            owner.getActivity(), R.layout.goods_filter_checked_item,
            android.R.id.text1, owner.marketData);
        owner.filterMarketList.setAdapter(checkedlistadapter);
      } else {
        ((CheckedListAdapter) owner.filterMarketList.getAdapter())
            .notifyDataSetChanged();
      }
      // The category list follows the same three cases as the market list.
      if (owner.categoryData.size() == 0) {
        owner.showToast("加载商品类型数据出错");
      } else if (owner.filterCategoryList.getAdapter() == null) {
        CheckedListAdapter checkedlistadapter1 = new CheckedListAdapter(
            owner.getActivity(), R.layout.goods_filter_checked_item,
            android.R.id.text1, owner.categoryData);
        owner.filterCategoryList.setAdapter(checkedlistadapter1);
      } else {
        ((CheckedListAdapter) owner.filterCategoryList.getAdapter())
            .notifyDataSetChanged();
      }
      break;
    case R.id.button_goods_order_show:
      // The selected state means the list is showing. For example, a selected button is cleared,
      // the list is hidden and the grid is shown.
      if (owner.orderShowButton.isSelected()) {
        owner.orderShowButton.setSelected(false);
        owner.goodsList.setVisibility(View.GONE);
        owner.goodsGrid.setVisibility(View.VISIBLE);
      } else {
        owner.orderShowButton.setSelected(true);
        owner.goodsList.setVisibility(View.VISIBLE);
        owner.goodsGrid.setVisibility(View.GONE);
      }
      break;
    }
  }
}
