/*
 * Process-wide mutable settings kept in public static fields: version text and update notes, the
 * selected tab, the signed-in user's id and cookie, screen density, and cache paths on external
 * storage. Loaders read userId and userCookie directly, so these must be filled after sign-in and
 * before any request that needs them.
 */
package com.cynolia.app;

import android.os.Environment;

import java.io.File;
import java.util.Date;

public class AppConfig {
	public static String versionName = "";
	
	public static String updateNotes = "1："
			+ "更改档口主页不能翻页的问题。"
			+ "2：修改微信货源页面显示，"
			+ "看到漂亮的衣服更快速的查看详情，并增加了下拉更新。";
	
	public static Date lastUpdateDate;
	
	public static int selectedTab = 0;
	
	/**
	 * Every path below is built on this root, e.g. appDirectory + separator + "home.json".
	 */
	public static String appDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "marketapp";
	public static String smallImageDirectory = appDirectory + File.separator + "image_small"; 
	public static String mediumImageDirectory = appDirectory + File.separator + "image_medium"; 
	public static String bigImageDirectory = appDirectory + File.separator + "image_big";
	public static String usualImageDirectory = appDirectory + File.separator + "image_usually"; 
	public static String homeJsonPath = appDirectory + File.separator + "home.json";
	public static String marketJsonPath = appDirectory + File.separator + "market.json";
	public static String goodsCategoryJsonPath = appDirectory + File.separator + "goods_category.json";
	
	public static String userId = "";
	public static String userCookie = "";
	public static String androidId = "";
	
	public static float screenDensity = 1;
}
