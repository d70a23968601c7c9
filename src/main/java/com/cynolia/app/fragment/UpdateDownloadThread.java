/*
 * Saves the package from APK_URL into AppConfig.appDirectory with FileDownloader on a background
 * thread. It then opens the file with a view intent typed as an Android package archive, started
 * from the owning fragment. Any failure shows a connection-error toast through that fragment
 * instead.
 */
package com.cynolia.app.fragment;

import android.content.Intent;
import android.net.Uri;

import com.cynolia.app.AppConfig;
import com.cynolia.app.download.FileDownloader;

import java.io.File;

/**
 * Downloads the new version of the app and hands it to the system installer.
 */
class UpdateDownloadThread extends Thread {
	static final String APK_URL = "http://m.app-host.example/download/app.apk";
	/**
	 * Used only to reach owner, the fragment that starts the intent and shows the toast.
	 */
	final UpdateConfirmClickListener listener;

	UpdateDownloadThread(UpdateConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		FileDownloader downloader = new FileDownloader();
		downloader.setFolder(AppConfig.appDirectory);
		downloader.setUrl(APK_URL);
		try {
			downloader.downloadFile();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(downloader.getFilePath())),
					"application/vnd.android.package-archive");
			listener.owner.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			listener.owner.showToast("连接出错，请稍后再试");
		}
	}
}
