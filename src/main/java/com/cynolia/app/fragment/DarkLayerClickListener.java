/*
 * Closes a dark overlay when it is tapped, together with the panels shown beneath it: the goods
 * layer closes the filter panel, and the shop layer closes both grids.
 */
package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.R;

class DarkLayerClickListener implements View.OnClickListener {
  final ShopingFragment owner;

  DarkLayerClickListener(ShopingFragment shoppingfragment) {
    owner = shoppingfragment;
  }

  public void onClick(View view) {
    // Hides the tapped layer first, whichever id it has, and then its panels.
    view.setVisibility(View.GONE);
    switch (view.getId()) {
    case R.id.button_goods_dark_layer:
      owner.goodsDarkLayer.setVisibility(View.GONE);
      owner.filterLayout.setVisibility(View.GONE);
      break;
    case R.id.button_shop_dark_layer:
      owner.floorGrid.setVisibility(View.GONE);
      owner.marketGrid.setVisibility(View.GONE);
      break;
    }
  }
}
