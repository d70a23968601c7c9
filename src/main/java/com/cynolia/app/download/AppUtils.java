/*
 * Static helpers for the download package: getCache hands out one lazily built ImageLoader per
 * image size, checkErrorState turns a server reply into an error message, and the remaining
 * methods start background threads or build a WeChat share intent. The four loader fields are
 * static, so each slot's instance is shared by all callers for the life of the process.
 */
package com.cynolia.app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.image.loader.ImageLoader;
import com.cynolia.app.AppConfig;

import java.io.File;
import java.util.ArrayList;

public class AppUtils {
static ImageLoader cacheType1 ;
static ImageLoader cacheType2 ;
static ImageLoader cacheType3 ;
static ImageLoader cacheType4 ;

static String TAG = "Utils" ;

	/**
	 * Types 1 to 4 map to the small, medium, big and usual directories in AppConfig, and any other
	 * type shares slot 4; a loader is built on the first request for its slot and then reused, so
	 * later calls ignore the context they pass.
	 */
	public static ImageLoader getCache(Context context, int type) {

		switch (type) {

		case 1:
			if (cacheType1 == null)
				cacheType1 = new ImageLoader(context.getApplicationContext(),
						AppConfig.smallImageDirectory);
			return cacheType1;

		case 2:
			if (cacheType2 == null)
				cacheType2 = new ImageLoader(context.getApplicationContext(),
						AppConfig.mediumImageDirectory);
			return cacheType2;

		case 3:
			if (cacheType3 == null)
				cacheType3 = new ImageLoader(context.getApplicationContext(),
						AppConfig.bigImageDirectory);
			return cacheType3;

		case 4:
			if (cacheType4 == null)
				cacheType4 = new ImageLoader(context.getApplicationContext(),
						AppConfig.usualImageDirectory);
			return cacheType4;

		default:
			// Like case 4, this keeps the application context.
			if (cacheType4 == null)
				cacheType4 = new ImageLoader(context.getApplicationContext(), AppConfig.usualImageDirectory);
			return cacheType4;
		}

	}
	/*
	 * 服务器错误时，返回错误提示
	 */
	public static String checkErrorState(String data) {

		if (data == null) {
			Log.v(TAG, " checkErrorState()  data is null");
			data = "加载出错，请稍后再试";

		} else {
			if (data.startsWith("\"data_error:")) 
			{
						// Keeps what follows the first colon and drops the last character, the
						// closing quote: the 17-character reply made of data_error:busy in quotes
						// gives substring(12, 16), which is busy.
						data = data.substring(
						data.indexOf(":") + 1, data.length() - 1);
				data = decodeUnicodeEscapes(data);
		
			}else{
				// Null here means the reply is not a data_error reply.
				data = null;
			}

		}
		return data;

	}
	
	/**
	 * 切换虚拟键盘的显示状态
	 * 
	 * @param context
	 *            用于获取输入法服务的context
	 */
	public static void toggleKeyboard(Context context) {

		InputMethodManager imm = (InputMethodManager)

		context.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);

	}
	
	public void postWeituLog(Context context, Handler myHandler,
			String pid, String shareText, String[] localPaths)
	{
		new WeituLogThread(pid,context,myHandler,shareText ,localPaths).start();
	}
	
	/**
	 * context must be an Activity; a BaseActivity also shows its loading dialog.
	 */
	public static void addToWeituWishlist(String weituId , Context context)
	{
		new WeituWishlistAddThread(context,weituId).start() ;
	}
	/**
	 * WeChat's share of the given local image files, with text.
	 */
	public static Intent wechatShareIntent(String text, String[] localPaths) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < localPaths.length; i++) {
			uris.add(Uri.fromFile(new File(localPaths[i])));
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setPackage("com.tencent.mm");
		intent.setType("image/*");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return intent;
	}
	/*
	 * 解析Unicode字符串
	 * 如：\u4e0a\u571f
	 */
	public static String decodeUnicodeEscapes(String input) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			int idx = input.indexOf("\\u", i);
			if (idx == -1) {
				b.append(input.substring(i));
				break;
			}
			b.append(input.substring(i, idx));
			// Requires four characters after the backslash-u; i becomes idx + 5 so that the loop's
			// i++ resumes just past the escape. For x, backslash-u0041, y: idx is 1, the digits
			// 0041 give A, i reaches 7 and y is appended. Non-hex digits make parseInt throw
			// NumberFormatException.
			if (idx + 5 < input.length()) {
				i = idx + 5;
				b.append((char) Integer.parseInt(
						input.substring(idx + 2, idx + 6), 16));
			} else {
				// incomplete escape at the end: keep it as it is
				b.append(input.substring(idx));
				break;
			}
		}
		return b.toString();
	}


	
}
