/*
 * Downloads a fragment's image URLs into AppConfig.bigImageDirectory on a background thread and
 * reports back to the fragment's handler by message. Success sends arg1 18 with the local paths
 * under "images". Failure sends arg1 0 with a connection-error text under "info".
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cynolia.app.AppConfig;
import com.cynolia.app.download.FileDownloader;

class ImageDownloadThread extends Thread {
    final WeChatShareWebFragment fragment;
    private final String[] imageUrls;

    ImageDownloadThread(WeChatShareWebFragment fragment, String[] images) {
        this.fragment = fragment;
        this.imageUrls = images;
    }

    @Override
    public void run() {
        super.run();
        FileDownloader downloader = new FileDownloader();
        downloader.setFolder(AppConfig.bigImageDirectory);
        downloader.clearUrls();
        downloader.addUrls(imageUrls);
        try{
	        downloader.downloadAll();
	        // obtainMessage binds the message to the handler, so sendToTarget delivers it there.
	        Message msg = this.fragment.handler.obtainMessage();
	    	msg.arg1 = 18;
	    	Bundle data = new Bundle();
	    	data.putStringArray("images", downloader.getFilePaths());
	    	msg.setData(data);
	    	msg.sendToTarget();
        }catch(Exception e){
        	e.printStackTrace();
        	Message msg = this.fragment.handler.obtainMessage();
        	msg.arg1 = 0;
        	// getData creates the bundle if none is set, so the text can be put straight into it.
        	msg.getData().putString("info", "连接出错，请稍后再试");
        	msg.sendToTarget();
        }
    }
}
