package com.cynolia.app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Posted through the handler once WeChat is found; hands the downloaded files to WeChat's share.
 */
class WechatShareTask implements Runnable {
	
	final WeituLogThread thread;
	private final String label;
	private final String[] localPaths;
	private final Context context;
	
	WechatShareTask(WeituLogThread thread, String label, String[] localPaths, Context context) {
		
		this.thread = thread;
		this.label = label;
		this.localPaths = localPaths;
		this.context = context;
		
	}

	public void run() {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < localPaths.length; i++) {
			uris.add(Uri.fromFile(new File(localPaths[i])));
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setPackage("com.tencent.mm");
		intent.setType("image/*");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		intent.putExtra(Intent.EXTRA_TEXT, label);
		context.startActivity(intent);
	}

}
