/*
 * Downloads the given image URLs into AppConfig.bigImageDirectory on a background thread, then
 * passes the activity's shareGoodsId and the local file paths to shareImages. Any failure prints
 * the trace, shows a connection-error toast and posts finish to the activity's handler.
 */
package com.cynolia.app;

import com.cynolia.app.download.FileDownloader;

/**
 * 图片下载线程类
 */
class ImageDownloadThread extends Thread
{
	final DownloadShareActivity activity;
	private final String[] images;
	
	/**
	 * 构造方法
	 * @param urls 图片下载地址
	 */
	ImageDownloadThread(DownloadShareActivity activity, String[] urls)
	{
		this.activity = activity;
		this.images = urls;
	}
	
	@Override
	public void run()
	{
		super.run();
		FileDownloader downloader = new FileDownloader();
		downloader.setFolder(AppConfig.bigImageDirectory);
		downloader.addUrls(images);
		try
		{
			downloader.downloadAll();
			activity.shareImages(activity.shareGoodsId, downloader.getFilePaths());
		}catch (Exception ex)
		{
			ex.printStackTrace();
			activity.showToast("连接出错，请稍后再试");
			activity.handler.post(activity::finish);
		}
	}
}
