/*
 * Base for the Robolectric job tests: before each test it clears the login fields of AppConfig and
 * waits until the backend host accepts connections. It also supplies helpers that the subclasses
 * chain together. Background work is awaited with until, which alternates idling the main looper
 * with real sleeps. The touch helpers feed synthetic MotionEvents and then idle. login and post
 * talk to the backend over HttpURLConnection and fill the same AppConfig fields, so a test that
 * needs a user calls login before it opens a screen.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the job tests: the app's static state reset, the backend stand-in up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void resetApp() throws Exception {
		// Tests that log in leave userId and userCookie set; clearing them here means every test
		// starts logged out unless it calls login.
		AppConfig.userId = "";
		AppConfig.userCookie = "";
		AppConfig.lastUpdateDate = null;
		// Polls for up to 90000 ms. Each attempt opens a TCP connection to port 443 and closes it
		// at once, and a failure sleeps 200 ms and retries. Once the deadline has passed, the last
		// failure is rethrown, which fails the test before it starts.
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
		// The 30000 ms deadline is checked after the condition, so a condition true on the first
		// pass returns at once; fail throws AssertionError, which ends the loop.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Idling first runs everything already posted to the main looper, so results handed
			// over by background threads are applied before done is read. The 20 ms real sleep
			// then gives those threads time to work, and until(() -> true) is a single idle pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(20);
		}
	}

	/** Waits until no app thread of the named classes runs, then lets the main looper handle what they posted. */
	static void untilEnded(String... threads) throws InterruptedException {
		List<String> names = Arrays.asList(threads);
		// Matches on the thread object's class simple name, so only threads of a named Thread
		// subclass count; waits until none of them is alive.
		until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> names.contains(t.getClass().getSimpleName())));
		// One more idle pass handles whatever the last thread posted just before it ended.
		until(() -> true);
	}

	/** The shown text of a view tree, "|"-joined, as a user reads it. */
	static String text(View view) {
		// GONE and INVISIBLE views drop their whole subtree, so hidden text never appears in
		// expected strings.
		if (view == null || view.getVisibility() != View.VISIBLE) return "";
		StringBuilder s = new StringBuilder();
		// Every TextView, buttons and edit fields included, adds its text and a '|' even when
		// empty, which is why expected strings contain '||' for a blank field. Children follow
		// their parent depth-first.
		if (view instanceof TextView) s.append(((TextView) view).getText()).append('|');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(text(((ViewGroup) view).getChildAt(i)));
		return s.toString();
	}

	/** The page selector under view as it reads: "page/total". */
	static String page(View view) {
		// The current page is read from the page field's hint, not its typed text, so digits typed
		// but not accepted don't change the result; hint 2 and total 2 give 2/2.
		return ((TextView) view.findViewById(R.id.edittext_paper)).getHint() + "/"
				+ ((TextView) view.findViewById(R.id.textview_total_papers)).getText();
	}

	/** The next screen started from a, which must be screen. */
	static Intent started(Activity a, Class<?> screen) {
		// getNextStartedActivity removes the intent from the queue, so each started screen is
		// checked once; if nothing was started, intent is null and the next line throws.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens MainActivity's action bar menu and picks an item. */
	static void menu(MainActivity main, int item) {
		main.getActionBar().getCustomView().findViewById(R.id.button_actionbar_menu).performClick();
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Two upward drags from y in v, as a user pulls at the bottom of a list for its page bar. */
	static void pull(View v, int y) throws InterruptedException {
		// Each of the two drags sends 13 events 100 ms apart: a down, eleven moves and an up. y
		// falls 60 px per step for ten steps and then holds, so from 610 the finger goes 550, 490,
		// and so on down to 10.
		for (int n = 0; n < 2; n++) {
			long t = SystemClock.uptimeMillis();
			for (int i = 0; i <= 12; i++)
				v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, i == 0 ? MotionEvent.ACTION_DOWN : i < 12 ? MotionEvent.ACTION_MOVE
						: MotionEvent.ACTION_UP, 10, y - Math.min(i, 10) * 60, 0));
			// An idle pass between the drags lets the list handle the first gesture before the
			// second begins.
			until(() -> true);
		}
	}

	/** A finger tap on a list's cell, as a user taps it. */
	static void tap(View list, View cell) {
		// The cell's centre in the list's coordinates, since getLeft and getTop are relative to
		// the parent.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Advances the main looper's clock by one second so that delayed click handling runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** MainActivity as the launcher starts it. */
	static MainActivity startMain() {
		// Resolves the launcher intent from the manifest, so the test also proves MainActivity is
		// the launch screen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cynolia.app");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Logs a user of the stand-in's data in, as a finished login leaves AppConfig. */
	static void login(String user, String password) throws Exception {
		// The form is sent unencoded, so user and password must not hold '&', '=' or characters
		// that need URL encoding; the answer must be JSON with uid and cookie, or getString
		// throws.
		JSONObject answer = new JSONObject(post("http://m.shopsite.example/login/index",
				"username=" + user + "&password=" + password));
		AppConfig.userId = answer.getString("uid");
		AppConfig.userCookie = answer.getString("cookie");
	}

	static String post(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// setDoOutput makes HttpURLConnection send a POST; the body is written and its stream
		// closed before the response is read.
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		// getInputStream throws IOException for an error status, which fails the calling test.
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
