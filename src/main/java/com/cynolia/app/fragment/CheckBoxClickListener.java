/*
 * Toggles one of the shopping fragment's three check views, chosen by the id of the clicked view,
 * so each row works as an on/off switch; clicks on other ids do nothing.
 */
package com.cynolia.app.fragment;

import android.view.View;

import com.cynolia.app.R;

class CheckBoxClickListener implements View.OnClickListener {
  final ShopingFragment owner;

  CheckBoxClickListener(ShopingFragment shoppingfragment) {
    owner = shoppingfragment;
  }

  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.checkedtextview_really_photo:
      owner.reallyPhotoCheck.setChecked(!owner.reallyPhotoCheck.isChecked());
      break;
    case R.id.checkedtextview_free_send:
      owner.freeSendCheck.setChecked(!owner.freeSendCheck.isChecked());
      break;
    case R.id.checkedtextview_refound_money:
      owner.refundCheck.setChecked(!owner.refundCheck.isChecked());
      break;
    }
  }
}
