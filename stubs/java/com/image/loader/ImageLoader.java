/*
 * Stand-in for the outside image loader library the app uses (not served by any registry):
 * fetches an image URL over HTTP on a worker thread, keeps the file in the cache folder and
 * reuses it, decodes it and sets it on the view on the main thread.
 */
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remembers each view's latest URL and fetches it on two daemon threads into a cache file named by
 * the URL's hash. It sets the decoded bitmap, or the default image on failure, only if the view
 * still wants that URL.
 */
public class ImageLoader {

	private final File cacheDir;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
		Thread t = new Thread(r, "ImageLoader");
		t.setDaemon(true);
		return t;
	});
	private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<>());
	private int defaultImage;
	private int loadingImage;

	public ImageLoader(Context context, String cacheDir) {
		this.cacheDir = new File(cacheDir);
	}

	public void setDefaultImage(int resId) {
		defaultImage = resId;
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void displayImage(final ImageView view, final String url) {
		wanted.put(view, url);
		mainHandler.post(() -> {
			if (wanted.get(view) == url && loadingImage != 0) view.setImageResource(loadingImage);
		});
		executor.execute(() -> {
			final Bitmap bitmap = load(url);
			mainHandler.post(() -> {
				if (wanted.get(view) != url) return;
				if (bitmap != null) view.setImageBitmap(bitmap);
				else if (defaultImage != 0) view.setImageResource(defaultImage);
			});
		});
	}

	private Bitmap load(String url) {
		File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
		try {
			if (!file.exists()) {
				cacheDir.mkdirs();
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				if (connection.getResponseCode() != 200) return null;
				File part = new File(cacheDir, file.getName() + ".part");
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
					in.transferTo(out);
				}
				part.renameTo(file);
			}
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			return null;
		}
	}
}
