/*
 * Downloads three JSON documents one after another on a background thread: home data, market
 * configuration and top-level goods categories. Each response body is written to its cache file
 * path from AppConfig. For each step, the file and its parent directories are created if missing,
 * then a GET is sent. A non-200 status or any exception sets hasError, but the later steps still
 * run. The loading view is shown through the fragment's handler at the start. On full success
 * HideLoadingTask is posted to hide it and apply the cache; otherwise refreshData is called again.
 */
package com.cynolia.app.fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import com.cynolia.app.AppConfig;
import com.cynolia.app.download.LoadTimer;

class DataLoadThread extends Thread {
	final MainHomeFragment fragment;
	/**
	 * stopAndLog follows each of the three downloads, with a restart in between, so each step is
	 * timed separately under the fragment's log tag.
	 */
	LoadTimer logger = new LoadTimer(MainHomeFragment.logTag);
	/**
	 * Set by any failed step and never cleared, so a single failure marks the whole run as failed.
	 */
	boolean hasError = false;

	DataLoadThread(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		// Posted to the fragment's handler so the view change runs on the handler's thread, not on
		// this background thread.
		fragment.handler.post(new ShowLoadingTask(this));

		// Created up front so the path exists even if the download fails.
		File homeFile = new File(AppConfig.homeJsonPath);
		if (!homeFile.exists()) {
			homeFile.getParentFile().mkdirs();
			try {
				homeFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		// The 6000 ms connection and socket timeouts are set on this client only; the market and
		// category clients below are left with their defaults.
		httpParams.setParameter("http.connection.timeout", 6000);
		httpParams.setParameter("http.socket.timeout", 6000);
		HttpGet homeItemsGet = new HttpGet("http://m.mall.example/index/main");
		homeItemsGet
				.setHeader(
						"User-Agent",
						"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		// Declared outside the try so finally can close it even if write throws; null means the
		// file was never opened.
		FileOutputStream outputStream = null;
		try {
			HttpResponse response = httpClient.execute(homeItemsGet);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				hasError = true;
				// Thrown into the catch below so a bad status takes the same path as a network
				// failure. The cache file is not opened, so its previous contents stay intact.
				throw new Exception("下载主页数据出错");
			}
			String responseContent = EntityUtils.toString(response.getEntity());

			// Opening the stream truncates the file, so the old cache is replaced only after the
			// whole body is in memory.
			outputStream = new FileOutputStream(homeFile);
			// Encoded with the platform default charset, which applyCachedData also uses when it
			// decodes the file.
			outputStream.write(responseContent.getBytes());
		} catch (Exception e) {
			hasError = true;
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				hasError = true;
				e.printStackTrace();
			}
		}
		// Logs the home step's time and restarts the timer for the market step.
		logger.stopAndLog();
		logger.start();

		File marketFile = new File(AppConfig.marketJsonPath);
		if (!marketFile.exists()) {
			marketFile.getParentFile().mkdirs();
			try {
				marketFile.createNewFile();
			} catch (IOException e) {
				hasError = true;
				e.printStackTrace();
			}
		}

		HttpClient marketHttpClient = new DefaultHttpClient();
		HttpGet marketItemsGet = new HttpGet("http://m.mall.example/market/conf");
		marketItemsGet
				.setHeader(
						"User-Agent",
						"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		// Reset so the finally below cannot close the home stream a second time if the market file
		// is never opened.
		outputStream = null;
		try {
			HttpResponse response = marketHttpClient.execute(marketItemsGet);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				hasError = true;
				throw new Exception("下载市场数据出错");
			}
			String responseContent = EntityUtils.toString(response.getEntity());
			outputStream = new FileOutputStream(marketFile);
			outputStream.write(responseContent.getBytes());
		} catch (Exception e) {
			hasError = true;
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				hasError = true;
				e.printStackTrace();
			}
		}

		logger.stopAndLog();
		logger.start();

		File categoryFile = new File(AppConfig.goodsCategoryJsonPath);
		if (!categoryFile.exists()) {
			categoryFile.getParentFile().mkdirs();
			try {
				categoryFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		HttpClient categoryHttpClient = new DefaultHttpClient();
		HttpGet categoryItemsGet = new HttpGet("http://m.mall.example/product/cat_top");
		categoryItemsGet
				.setHeader(
						"User-Agent",
						"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.137 Safari/537.36 LBBROWSER");
		outputStream = null;
		try {
			HttpResponse response = categoryHttpClient.execute(categoryItemsGet);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				hasError = true;
				throw new Exception("下载商品种类数据出错");
			}
			String responseContent = EntityUtils.toString(response.getEntity());

			outputStream = new FileOutputStream(categoryFile);
			outputStream.write(responseContent.getBytes());
		} catch (Exception e) {
			hasError = true;
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				hasError = true;
				e.printStackTrace();
			}
		}

		logger.stopAndLog();
		System.out.println("error  " + hasError);
		// The update time is stored only after full success, so after a failure refreshData's
		// five-minute check still counts from the last good run.
		if (!hasError) {
			AppConfig.lastUpdateDate = new Date();
			fragment.handler.post(new HideLoadingTask(this));
		} else {
			// lastUpdateDate is unchanged here. refreshData therefore starts another
			// DataLoadThread if there is no date yet or it is over five minutes old; otherwise it
			// applies the existing cache straight from this thread.
			fragment.refreshData();
		}

	}
}
