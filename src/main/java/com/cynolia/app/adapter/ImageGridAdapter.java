/*
 * Shows an array of image URLs as a grid of square thumbnails, one cell per array entry. Each
 * getView call builds a new ImageView, sizes it from AppConfig.screenDensity, crops it to fill,
 * and lets the image loader fill it from the URL at that position; convertView is not reused.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.cynolia.app.AppConfig;
import com.cynolia.app.download.AppUtils;

/**
 * 图片网格的适配器
 */
public class ImageGridAdapter extends BaseAdapter {

    String[] imageUrls;
    Context context;
    ImageLoader imageLoader;

    public ImageGridAdapter(Context context, String[] imageUrls) {
        super();
        this.imageUrls = imageUrls;
        this.context = context;
        imageLoader = AppUtils.getCache(context, 2);
    }

    @Override
    public int getCount() {
        // The array length sets the cell count.
        return imageUrls.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers get null for any position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = imageUrls[position];
        // Each side is 85 times the density: 2.0 gives 170 pixels, and 1.5 gives 127.5, which the
        // cast truncates to 127.
        imageView.setLayoutParams(new AbsListView.LayoutParams((int) (AppConfig.screenDensity * 85.0F),
                (int) (AppConfig.screenDensity * 85.0F)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(imageView, url);

        return imageView;
    }
}
