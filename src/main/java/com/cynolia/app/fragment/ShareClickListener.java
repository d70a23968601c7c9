/*
 * Click handler for sharing. It collects the adapter's selected images, shows a toast and stops
 * when none are chosen, and otherwise passes them to uploadImages.
 */
package com.cynolia.app.fragment;

import android.view.View;
import android.widget.Toast;

class ShareClickListener implements View.OnClickListener {
    final WeChatShareWebFragment weChatShareFragment;

    ShareClickListener(WeChatShareWebFragment weChatShareFragment) {
        this.weChatShareFragment = weChatShareFragment;
    }

    @Override
    public void onClick(View view) {
    	// Depends on imageAdapter, which WeChatShareHandler sets once the image list arrives.
    	String[] selectedImages = weChatShareFragment.imageAdapter.getSelectedImages();
    	if(selectedImages.length == 0){
    		Toast.makeText(this.weChatShareFragment.getActivity(), "你没有选择图片", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	for(int i = 0; i < selectedImages.length; i++){
    		System.out.println(selectedImages[i]);
    	}
    	this.weChatShareFragment.uploadImages(selectedImages);
    }
}
