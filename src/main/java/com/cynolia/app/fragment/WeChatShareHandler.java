/*
 * Handler for WeChatShareWebFragment that dispatches on arg1. A value of 0 shows an "info" toast,
 * 17 builds the image grid from a Bundle list, and 18 logs a share through AppUtils. Every handled
 * case hides the loading layout.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import com.cynolia.app.adapter.WechatShareAdapter;
import com.cynolia.app.download.AppUtils;

class WeChatShareHandler extends Handler {
    final WeChatShareWebFragment fragment;
    WeChatShareHandler(WeChatShareWebFragment weChatShareFragment) {
        this.fragment = weChatShareFragment;
    }
    @Override
    public void handleMessage(Message message) {
        Bundle bundle = message.getData();
        super.handleMessage(message);
        switch (message.arg1) {
            case 0:
                Toast.makeText(this.fragment.getActivity(), bundle.getString("info"), Toast.LENGTH_SHORT).show();
                this.fragment.loadingLayout.setVisibility(View.GONE);
                return;
            case 17:
            	ArrayList list =  bundle.getParcelableArrayList("list");
            	// The count comes from the list size, so three Bundles show 共3张图片.
            	this.fragment.totalImageText.setText("共" + list.size() + "张图片");
            	// ShareClickListener later reads the selected images from this adapter.
            	this.fragment.imageAdapter = new WechatShareAdapter(this.fragment.getActivity(), list);
            	this.fragment.contentGrid.setAdapter(this.fragment.imageAdapter);
            	this.fragment.loadingLayout.setVisibility(View.GONE);
            	return;
            case 18:
            	this.fragment.loadingLayout .setVisibility(View.GONE);
				// Passes the fragment's handler along with the image strings this message carries
				// under "images".
				new AppUtils().postWeituLog(this.fragment.getActivity(), this.fragment.handler, this.fragment.productId, this.fragment.shareDesc, bundle.getStringArray("images"));
				return;
            default:
        }
    }
}
