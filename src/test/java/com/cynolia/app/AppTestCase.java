package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Shared steps of the job tests: the app's static state reset, the backend stand-in up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void resetApp() throws Exception {
		AppConfig.userId = "";
		AppConfig.userCookie = "";
		AppConfig.lastUpdateDate = null;
		long end = System.currentTimeMillis() + 90000;
		while (true) {
			try (Socket socket = new Socket("m.shop.example", 443)) {
				return;
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) throw e;
				Thread.sleep(200);
			}
		}
	}

	/** Lets the app's threads run and the main looper handle what they post, until done holds. */
	static void until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(20);
		}
	}

	/** The shown text of a view tree, "|"-joined, as a user reads it. */
	static String text(View view) {
		if (view == null || view.getVisibility() != View.VISIBLE) return "";
		StringBuilder s = new StringBuilder();
		if (view instanceof TextView) s.append(((TextView) view).getText()).append('|');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(text(((ViewGroup) view).getChildAt(i)));
		return s.toString();
	}

	/** MainActivity as the launcher starts it. */
	static MainActivity startMain() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cynolia.app");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Logs a user of the stand-in's data in, as a finished login leaves AppConfig. */
	static void login(String user, String password) throws Exception {
		JSONObject answer = new JSONObject(post("http://m.shopsite.example/login/index",
				"username=" + user + "&password=" + password));
		AppConfig.userId = answer.getString("uid");
		AppConfig.userCookie = answer.getString("cookie");
	}

	static String post(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
