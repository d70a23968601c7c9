/*
 * Robolectric tests of the account flows: login, third-party login, sign-up, the My info tab,
 * logout and feedback. Each test starts MainActivity through AppTestCase helpers, drives real
 * views with clicks and text, and waits with until for background work and toasts. Login results
 * land in AppConfig and the "pipo" preferences, which the tests check directly. The assertions
 * rely on fixed server data, such as the test account that maps to user id 1 and its earlier
 * feedback.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AccountJobsTest extends AppTestCase {

	/** Login: My info tab opens LoginActivity; a wrong password stays, the right one logs in and shows My info. */
	@Test
	public void loginFromMyInfoTab() throws Exception {
		MainActivity main = startMain();
		LoginActivity login = openLogin(main);
		signIn(login, "alice", "wrong");
		// A wrong password produces only the error toast; the activity stays open and userId stays
		// empty.
		until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("", AppConfig.userId);
		signIn(login, "alice", "alice123");
		// A successful login finishes LoginActivity.
		until(login::isFinishing);
		assertEquals("1", AppConfig.userId);
		// The id and cookie saved in "pipo" must match AppConfig, and the cookie must be
		// non-empty.
		SharedPreferences prefs = main.getSharedPreferences("pipo", Context.MODE_PRIVATE);
		assertEquals("1", prefs.getString("user_id", ""));
		assertEquals(AppConfig.userCookie, prefs.getString("user_cookie", ""));
		assertTrue(AppConfig.userCookie.length() > 0);
		// The result is delivered by hand before the test waits for the profile text.
		handBack(main, login);
		until(() -> text(main.myInfoFragment.getView()).contains("账号：alice"));
		// The tab is both visible and marked selected.
		assertTrue(main.myInfoFragment.isVisible() && main.findViewById(R.id.button_myinfo).isSelected());
	}

	/** Third-party login: QQ / Wangwang load the authorize page; the callback title logs in or fails. */
	@Test
	public void thirdPartyLogin() throws Exception {
		MainActivity main = startMain();
		LoginActivity login = openLogin(main);
		WebView web = login.findViewById(R.id.webview);
		// The button makes the web view visible and loads the provider's authorize page.
		login.findViewById(R.id.button_login_qq).performClick();
		assertEquals(View.VISIBLE, web.getVisibility());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://graph.qq.com/oauth2.0/authorize?"));
		// This callback reports failure, hides the web view and leaves the activity open and the
		// user logged out.
		pageFinished(web, "http://m.shopsite.example/third_party_login/backurl.html?type=qq&code=nobody");
		until(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, web.getVisibility());
		assertFalse(login.isFinishing());
		assertEquals("", AppConfig.userId);
		login.findViewById(R.id.button_login_wangwang).performClick();
		assertEquals(View.VISIBLE, web.getVisibility());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://oauth.taobao.com/authorize?"));
		// The second provider's callback logs in as user id 1 and saves the cookie.
		pageFinished(web, "http://m.shopsite.example/third_party_login/taobao.html?code=alice");
		until(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		// The activity is already finishing before handBack runs.
		assertTrue(login.isFinishing());
		assertEquals(View.GONE, web.getVisibility());
		assertEquals("1", AppConfig.userId);
		assertEquals(AppConfig.userCookie, main.getSharedPreferences("pipo", Context.MODE_PRIVATE).getString("user_cookie", ""));
		handBack(main, login);
		until(() -> text(main.myInfoFragment.getView()).contains("账号：alice"));
	}

	/** Sign-up: the sign-up link shows the form; a new name registers, a taken one is refused; back steps out. */
	@Test
	public void signUp() throws Exception {
		MainActivity main = startMain();
		LoginActivity login = openLogin(main);
		// nanoTime makes the name new for each run, so the first pass registers it and the second,
		// reusing it, is refused.
		String name = "u" + System.nanoTime();
		// Both passes fill the form with the same values; only the expected toast differs.
		for (String toast : new String[] {"注册成功", "用户名已存在"}) {
			login.getActionBar().getCustomView().findViewById(R.id.textview_actionbar_signup).performClick();
			// idle runs pending main-looper work so fragment visibility can be checked.
			shadowOf(login.getMainLooper()).idle();
			assertTrue(login.signupFragment.isVisible());
			View form = login.signupFragment.getView();
			// ids and values pair up by index: name, the password twice, email, phone and the last
			// field.
			int[] ids = {R.id.editText_name, R.id.editText_password, R.id.editText_passwordR, R.id.editText_email, R.id.editText_phone, R.id.editText_qq};
			String[] values = {name, "pw1", "pw1", name + "@example.com", "13900000000", "12345"};
			for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
			form.findViewById(R.id.button_signup).performClick();
			// It waits for both the toast and the hidden loading layout, so the next pass starts
			// from an idle form.
			until(() -> toast.equals(ShadowToast.getTextOfLatestToast())
					&& form.findViewById(R.id.relativeLayout_loading).getVisibility() == View.GONE);
			// Only a successful sign-up switches to the login fragment; a refused one stays on
			// sign-up.
			assertEquals(toast.equals("注册成功"), login.loginFragment.isVisible());
		}
		assertTrue(login.signupFragment.isVisible());
		// The first back returns from sign-up to login and restores the title bar labels; the
		// second back closes the activity.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(login.getMainLooper()).idle();
		assertTrue(login.loginFragment.isVisible());
		assertTrue(text(login.getActionBar().getCustomView()).contains("|登录|注册|"));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		LoginActivity again = openLogin(main);
		// The new account logs in with a user id other than 1.
		signIn(again, name, "pw1");
		until(again::isFinishing);
		assertTrue(AppConfig.userId.length() > 0 && !AppConfig.userId.equals("1"));
	}

	/** My info: logged in, the tab shows the profile; an expired session opens LoginActivity. */
	@Test
	public void myInfo() throws Exception {
		MainActivity main = startMain();
		login("alice", "alice123");
		main.findViewById(R.id.button_myinfo).performClick();
		View info = main.myInfoFragment.getView();
		// It waits until the avatar image is set before reading the profile texts.
		until(() -> ((ImageView) info.findViewById(R.id.imageview_user_head)).getDrawable() != null);
		// Expects the profile fields in view order, ending with the logout button label.
		assertEquals("小艾|账号：alice|10001|13800000001|alice@example.com|退出登录|", text(info));
		// A valid session starts no other activity.
		assertNull(shadowOf(main).getNextStartedActivity());
		// Replacing the cookie makes the next visit to My info fail its session check.
		AppConfig.userCookie = "expired";
		// Switching to Home and back makes the tab load again with the bad cookie.
		main.findViewById(R.id.button_home).performClick();
		shadowOf(main.getMainLooper()).idle();
		main.findViewById(R.id.button_myinfo).performClick();
		// peek does not consume the intent, so getNextStartedActivity below still returns it.
		until(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** Logout: clears the login, says so and returns to Home. */
	@Test
	public void logout() throws Exception {
		MainActivity main = startMain();
		login("alice", "alice123");
		main.findViewById(R.id.button_myinfo).performClick();
		until(() -> text(main.myInfoFragment.getView()).contains("账号：alice"));
		main.myInfoFragment.getView().findViewById(R.id.button_user_out).performClick();
		until(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
		// The concatenation checks in one assertion that both values are empty.
		assertEquals("", AppConfig.userId + AppConfig.userCookie);
		SharedPreferences prefs = main.getSharedPreferences("pipo", Context.MODE_PRIVATE);
		// With the "x" defaults, the keys must still exist and hold empty strings; removed keys
		// would give "xx".
		assertEquals("", prefs.getString("user_id", "x") + prefs.getString("user_cookie", "x"));
		assertTrue(main.homeFragment.isVisible() && main.myInfoFragment.isHidden());
		assertTrue(main.findViewById(R.id.button_home).isSelected());
	}

	/** Feedback: needs a login; lists earlier messages and replies; sending posts the message and clears the box. */
	@Test
	public void feedback() throws Exception {
		// Set before startMain so any code that reads the device id sees this value.
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, "a1b2c3");
		MainActivity main = startMain();
		// Without a login the menu item only shows a toast and starts nothing.
		menu(main, R.id.action_feedback);
		until(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(main).getNextStartedActivity());
		login("alice", "alice123");
		menu(main, R.id.action_feedback);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The captured intent is used to build a real FeedbackActivity.
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
		ListView list = feedback.findViewById(R.id.listView_content);
		// It waits for at least two rows: the earlier messages, the first of which has a reply.
		until(() -> list.getAdapter() != null && list.getChildCount() >= 2);
		assertTrue(text(list).startsWith("我的留言：|希望增加更多童装   (2024-05-01 10:00)|回复：|已收到，我们会尽快上新   (2024-05-02 09:00)|"
				+ "我的留言：|图片加载有点慢   (2024-05-20 21:15)|"));
		// A unique text lets the server check below prove that this send was stored.
		String message = "feedback " + System.nanoTime();
		EditText box = feedback.findViewById(R.id.editText_feedback);
		box.setText(message);
		feedback.findViewById(R.id.btn_send).performClick();
		// The box is cleared at once on click, before the send completes.
		assertEquals("", box.getText().toString());
		until(() -> "发送成功，非常感谢".equals(ShadowToast.getTextOfLatestToast()));
		// Reads user 1's feedback back from the server to confirm the message arrived.
		assertTrue(post("http://m.shop.example/index/feedback", "uid=1&type=get").contains(message));
	}

	/**
	 * While logged out, My info starts LoginActivity for result with request code 123; the helper
	 * builds it from the captured intent.
	 */
	private static LoginActivity openLogin(MainActivity main) {
		main.findViewById(R.id.button_myinfo).performClick();
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(123, started.requestCode);
		return Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
	}

	/**
	 * Fills the login fragment's fields and clicks login; the caller waits for the outcome.
	 */
	private static void signIn(LoginActivity login, String user, String password) {
		View form = login.loginFragment.getView();
		((EditText) form.findViewById(R.id.edittext_user)).setText(user);
		((EditText) form.findViewById(R.id.edittext_password)).setText(password);
		form.findViewById(R.id.button_login).performClick();
	}

	/** Hands the finished LoginActivity's result to MainActivity, as the system does. */
	private static void handBack(MainActivity main, LoginActivity login) {
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
	}

	/** The WebView's part: loads the callback page (from the stand-in) and reports it finished with its title. */
	private static void pageFinished(WebView web, String url) throws Exception {
		// Fetches the callback page and cuts out its title; 7 is the length of "<title>".
		String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		String title = page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
		// The anonymous WebView reports that title, because the login outcome depends on the
		// finished page's title.
		shadowOf(web).getWebViewClient().onPageFinished(new WebView(web.getContext()) {
			@Override
			public String getTitle() {
				return title;
			}
		}, url);
	}

}
