package com.cynolia.app;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * 用微信分享下载好的图片后退出
 */
class ShareWeixinRunnable implements Runnable
{
	final WeituLogThread weituLogThread;
	private final String goodsId;
	private final String[] localPaths;
	
	ShareWeixinRunnable(WeituLogThread weituLogThread, String goodsId, String[] localPaths)
	{
		this.weituLogThread = weituLogThread;
		this.goodsId = goodsId;
		this.localPaths = localPaths;
	}

	@Override
	public void run()
	{
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < localPaths.length; i++)
		{
			uris.add(Uri.fromFile(new File(localPaths[i])));
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setPackage("com.tencent.mm");
		intent.setType("image/*");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		intent.putExtra(Intent.EXTRA_TEXT, goodsId);
		weituLogThread.activity.startActivity(intent);
		weituLogThread.activity.finish();
	}
}
