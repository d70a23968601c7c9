package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.R;

/**
 * Opens the market grid or the floor grid with the shop dark layer behind it, and closes the other
 * grid, so that at most one of the two is open.
 */
class FilterPanelClickListener implements View.OnClickListener {
  final ShopingFragment owner;

  FilterPanelClickListener(ShopingFragment shoppingfragment) {
    owner = shoppingfragment;
  }

  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.button_show_select_market:
      // Does nothing if the grid is already visible.
      if (owner.marketGrid.getVisibility() != View.VISIBLE) {
        owner.marketGrid.setVisibility(View.VISIBLE);
        owner.shopDarkLayer.setVisibility(View.VISIBLE);
        if (owner.floorGrid.getVisibility() == View.VISIBLE)
          owner.floorGrid.setVisibility(View.GONE);
      }
      break;
    // Mirrors the market case, with the two grids swapped.
    case R.id.button_show_select_floor:
      if (owner.floorGrid.getVisibility() != View.VISIBLE) {
        owner.floorGrid.setVisibility(View.VISIBLE);
        owner.shopDarkLayer.setVisibility(View.VISIBLE);
        if (owner.marketGrid.getVisibility() == View.VISIBLE)
          owner.marketGrid.setVisibility(View.GONE);
      }
      break;
    }
  }
}
