/*
 * Builds the home screen: an auto-scrolling banner pager with indicator dots, a fixed eight-tile
 * navigation grid, and exhibition and recommend grids filled from a cached JSON file. refreshData
 * chooses between downloading on a DataLoadThread and parsing the existing cache. applyCachedData
 * reads the home file, may hide the banner, and may offer an update. It then hands lists of
 * Bundles to showBanners, showExhibition and showRecommend. Background threads reach the views
 * only by posting tasks to handler.
 */
package com.cynolia.app.fragment;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.image.loader.ImageLoader;
import com.cynolia.app.AgentGroupActivity;
import com.cynolia.app.AppConfig;
import com.cynolia.app.CommodityActivity;
import com.cynolia.app.R;
import com.cynolia.app.StoreActivity;
import com.cynolia.app.StoreRentActivity;
import com.cynolia.app.adapter.ExhibitionAdapter;
import com.cynolia.app.adapter.RecommendAdapter;
import com.cynolia.app.download.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainHomeFragment extends BaseFragment {

	/**
	 * Also used by DataLoadThread's timer, so download timings log under the same tag.
	 */
	static String logTag = "MainHomeFragment";

	ViewPager bannerPager;
	GridView navigationGrid;
	GridView exhibitionGrid;
	GridView recommendGrid;
	RelativeLayout loadingView;
	/**
	 * One dot per banner, rebuilt by showPagePoints and recoloured by BannerPageListener; null
	 * until banners are first shown.
	 */
	ImageView[] pagePoints;
	ViewGroup pagePointsContainer;

	ArrayList pendingItems = new ArrayList();

	/**
	 * Replaces all dots with pageCount new ones, 25 pixels wide and matching the container height.
	 * Only the first is blue, to match page 0. With pageCount 0 the container is emptied and
	 * pagePoints becomes an empty array.
	 */
	private void showPagePoints(int pageCount) {
		System.out.println(Thread.currentThread().getName()
				+ " displayPagePoints");
		// Cleared first so repeated calls do not stack dots from an earlier banner set.
		pagePointsContainer.removeAllViews();
		pagePoints = new ImageView[pageCount];

		for (int i = 0; i < pageCount; i++) {
			pagePoints[i] = new ImageView(getActivity());
			pagePoints[i].setLayoutParams(new ViewGroup.LayoutParams(25,
					ViewGroup.LayoutParams.MATCH_PARENT));
			pagePoints[i].setPadding(3, 3, 3, 3);
			if (i == 0) {
				pagePoints[i].setImageResource(R.drawable.ic_round_blue);
			} else {
				pagePoints[i].setImageResource(R.drawable.ic_round);
			}

			pagePointsContainer.addView(pagePoints[i]);
		}
	}

	/**
	 * Also called by DataLoadThread after a failed run. lastUpdateDate is set only by a fully
	 * successful download, so a null date always triggers a download.
	 */
	final void refreshData() {
		// download again unless the cached data is under five minutes old
		Date now = new Date();
		if (AppConfig.lastUpdateDate == null) {
			DataLoadThread dataLoadThread = new DataLoadThread(this);
			dataLoadThread.start();

		} else {
			// The limit is 5 * 60 * 1000 = 300000 ms. A success 4 minutes ago gives 240000 ms,
			// under the limit, so the cache is applied without downloading.
			if (now.getTime() - AppConfig.lastUpdateDate.getTime() > 5 * 60 * 1000) {
				// reload data
				DataLoadThread dataLoadThread = new DataLoadThread(this);
				dataLoadThread.start();
			} else {
				applyCachedData();
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_main_home;
	}

	/**
	 * Finds every view the other methods use. Those methods assume the fields are non-null, so
	 * this must run before bindEvents, refreshData or any show method.
	 */
	@Override
	public void initViews(View v) {
		bannerPager = (ViewPager) v.findViewById(R.id.viewpager_banner);
		navigationGrid = (GridView) v.findViewById(R.id.gridview_navigation);
		exhibitionGrid = (GridView) v.findViewById(R.id.gridview_exhibition);
		recommendGrid = (GridView) v.findViewById(R.id.gridview_recommend);
		pagePointsContainer = (ViewGroup) v.findViewById(R.id.papepoints);
		loadingView = (RelativeLayout) v
				.findViewById(R.id.relativeLayout_loading);
	}

	/**
	 * Each banner Bundle must carry "image", "type" and "id". The type chooses which screen opens
	 * on tap, and the id goes with it as an extra.
	 */
	public void showBanners(ArrayList banners) {
		// Parallel arrays: types[j] selects classes[j]. "other", or any type not listed, leaves
		// the destination null, so the banner ignores taps.
		String[] types = { "shop", "product", "rent", "daifa", "other" };
		Class[] classes = { StoreActivity.class, CommodityActivity.class,
				StoreRentActivity.class, AgentGroupActivity.class, null };

		String[] adsImage = new String[banners.size()];
		for (int i = 0; i < adsImage.length; i++) {
			adsImage[i] = ((Bundle) banners.get(i)).getString("image");
		}
		ImageView[] adImages = new ImageView[adsImage.length];
		showPagePoints(adsImage.length);

		ImageLoader imageLoader = AppUtils.getCache(getActivity(), 4);
		for (int i = 0; i < adsImage.length; i++) {
			adImages[i] = new ImageView(getActivity());
			imageLoader.displayImage(adImages[i], adsImage[i]);
			adImages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

			Class destination = null;
			// Every entry is checked and the last match wins. The "type" string must be non-null
			// because equals is called on it.
			for (int j = 0; j < types.length; j++) {
				destination = ((Bundle) banners.get(i)).getString("type")
						.equals(types[j]) ? classes[j] : destination;
			}
			String id = ((Bundle) banners.get(i)).getString("id");
			adImages[i].setOnClickListener(new BannerClickListener(this,
					destination, id));
		}

		bannerPager.setAdapter(new BannerPagerAdapter(this, adImages));
		bannerPager.setCurrentItem(0);

		// The auto-scroll thread is given the banner count, which equals the number of pages. Each
		// call starts a new thread.
		int num = banners.size();
		BannerAutoScrollThread bannerScrollThread = new BannerAutoScrollThread(
				this, num);
		bannerScrollThread.start();
	}

	@Override
	public void initHandler() {
		handler = new HomeHandler(this);
	}

	/**
	 * Items are Bundles with title, price, image, link and the ad id under "extra".
	 */
	public void showExhibition(ArrayList rentItems) {
		ExhibitionAdapter rentAdapter = new ExhibitionAdapter(getActivity(),
				rentItems);
		exhibitionGrid.setAdapter(rentAdapter);
	}

	/**
	 * Fills the navigation grid before starting the refresh, so the navigation tiles appear while
	 * a download may still be running.
	 */
	@Override
	public void initListeners() {
		setupNavigation();
		refreshData();
	}

	public void showRecommend(ArrayList items) {
		RecommendAdapter recommendAdapter = new RecommendAdapter(
				getActivity(), items);
		recommendGrid.setAdapter(recommendAdapter);
	}

	/**
	 * One GridItemClickListener is shared by all three grids; it tells them apart by the grid's
	 * view id.
	 */
	@Override
	public void bindEvents() {
		bannerPager.setOnPageChangeListener(new BannerPageListener(this));
		GridItemClickListener gridItemClickListener = new GridItemClickListener(this);
		exhibitionGrid.setOnItemClickListener(gridItemClickListener);
		navigationGrid.setOnItemClickListener(gridItemClickListener);
		recommendGrid.setOnItemClickListener(gridItemClickListener);
	}

	/**
	 * The keys version, index_banner_show, index_banner, index_ad and index_recommend must all be
	 * present. The first missing key or any malformed JSON raises JSONException, which is only
	 * printed, and every later section is skipped.
	 */
	public void applyCachedData() {

		File homeFile = new File(AppConfig.homeJsonPath);
		Log.v(logTag, "");
		String content = "";
		try {
			// One read into a buffer sized by available(), decoded with the platform default
			// charset to match how DataLoadThread wrote the file. Read errors are only printed.
			FileInputStream fileInputStream = new FileInputStream(homeFile);
			byte[] buffer = new byte[fileInputStream.available()];
			fileInputStream.read(buffer);
			fileInputStream.close();
			content = new String(buffer);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		JSONObject jsonElement;
		try {
			jsonElement = new JSONObject(content);
			String version = jsonElement.getString("version");

			// if show index banner
			if (!jsonElement.getString("index_banner_show").equals("1")) {
				// Reached for any value other than exactly "1". The banners are still parsed and
				// loaded into the hidden pager below.
				bannerPager.setVisibility(View.GONE);
				pagePointsContainer.setVisibility(View.GONE);
			}

			// Any difference from AppConfig.versionName shows the prompt, whether the server's
			// version is older or newer. The dialog buttons are handled by
			// UpdateConfirmClickListener and DialogDismissListener.
			if (!version.equals(AppConfig.versionName)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("更新");
				builder.setMessage("软件已更新，是否现在下载");
				builder.setPositiveButton("是", new UpdateConfirmClickListener(this));
				builder.setNegativeButton("否", new DialogDismissListener(this));
				AlertDialog downloadAlert = builder.create();
				downloadAlert.show();
			}

			// extract banner information
			JSONArray bannerArray = jsonElement.getJSONArray("index_banner");
			// Each banner becomes a Bundle with title, image, link, type and id, the keys
			// showBanners reads.
			ArrayList bannerItems = new ArrayList();

			for (int i = 0; i < bannerArray.length(); i++) {
				JSONObject bannerJsonObject = bannerArray.getJSONObject(i);
				Bundle bundle = new Bundle();
				bundle.putString("title", bannerJsonObject.getString("title"));
				bundle.putString("image", bannerJsonObject.getString("image"));
				bundle.putString("link", bannerJsonObject.getString("link"));
				bundle.putString("type", bannerJsonObject.getString("type"));
				bundle.putString("id", bannerJsonObject.getString("id"));
				bannerItems.add(bundle);
			}

			System.out.println("init banner");
			showBanners(bannerItems);

			// extract ad information
			JSONArray adArray = jsonElement.getJSONArray("index_ad");
			ArrayList adItems = new ArrayList();
			for (int i = 0; i < adArray.length(); i++) {
				Bundle bundle = new Bundle();
				JSONObject itemJsonObject = adArray.getJSONObject(i);
				bundle.putString("title", itemJsonObject.getString("title"));
				bundle.putString("price", itemJsonObject.getString("price"));
				bundle.putString("image", itemJsonObject.getString("image"));
				bundle.putString("link", itemJsonObject.getString("link"));
				// An ad's id is stored only under "extra". Recommend items below store it under
				// both "id" and "extra".
				bundle.putString("extra", itemJsonObject.getString("id"));
				adItems.add(bundle);
			}
			showExhibition(adItems);

			// extract recommend information
			JSONArray recommendArray = jsonElement.getJSONArray("index_recommend");
			ArrayList recommendItems = new ArrayList();
			for (int i = 0; i < recommendArray.length(); i++) {
				Bundle bundle = new Bundle();
				JSONObject itemJsonObject = recommendArray.getJSONObject(i);
				bundle.putString("title", itemJsonObject.getString("title"));
				bundle.putString("price", itemJsonObject.getString("price"));
				bundle.putString("image", itemJsonObject.getString("image"));
				bundle.putString("id", itemJsonObject.getString("id"));
				bundle.putString("extra", itemJsonObject.getString("id"));
				// is_tui and has_weitu are copied as strings; every key read here must exist in
				// each item.
				bundle.putString("is_tui", itemJsonObject.getString("is_tui"));
				bundle.putString("has_weitu",
						itemJsonObject.getString("has_weitu"));
				recommendItems.add(bundle);
			}
			showRecommend(recommendItems);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The image and title arrays are parallel, and each index is the grid position
	 * GridItemClickListener maps to a screen. Reordering either array changes which screen a tile
	 * opens. from and to pair the map keys with the item layout's image and title views for
	 * SimpleAdapter.
	 */
	public void setupNavigation() {

		int[] navigationImageIds = { R.drawable.ic_attention_store,
				R.drawable.ic_down_remind, R.drawable.ic_wechat_resource,
				R.drawable.ic_small_gallery, R.drawable.ic_favorite,
				R.drawable.ic_up_record, R.drawable.ic_rent_store,
				R.drawable.ic_agency_send };
		int[] navigationTitleIds = { R.string.n0, R.string.n1, R.string.n2,
				R.string.n3, R.string.n4, R.string.n5, R.string.n6, R.string.n7 };
		String[] from = { "image", "title" };
		int[] to = { R.id.navigation_item_image, R.id.navigation_item_title };

		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		Resources resources = getResources();
		// The loop is bounded by the title array, so the image array must be at least as long.
		for (int i = 0; i < navigationTitleIds.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(from[0], navigationImageIds[i]);
			map.put(from[1], resources.getString(navigationTitleIds[i]));
			data.add(map);
		}
		SimpleAdapter navigationAdapter = new SimpleAdapter(getActivity(),
				data, R.layout.gridview_navigation_item, from, to);
		navigationGrid.setAdapter(navigationAdapter);
	}
}
