/*
 * Starts MainActivity once and checks the main screen's frame: the five action bar buttons exist,
 * the four bottom tabs are visible, and Home is selected with its fragment shown and Shop hidden.
 * It then prints the text of the action bar and of the whole window.
 */
package com.cynolia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class StartTest extends AppTestCase {

	/** Also the app's start command (README): prints what the main screen shows. */
	@Test
	public void mainActivityStartsWithHomeTab() {
		MainActivity activity = startMain();
		View bar = activity.getActionBar().getCustomView();
		for (int id : new int[] {R.id.button_actionbar_qr, R.id.button_actionbar_goods, R.id.button_actionbar_market,
				R.id.button_actionbar_search, R.id.button_actionbar_menu})
			assertTrue(bar.findViewById(id) != null);
		for (int id : new int[] {R.id.button_home, R.id.button_shoping, R.id.button_invoice, R.id.button_myinfo})
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		assertTrue(activity.findViewById(R.id.button_home).isSelected());
		assertTrue(activity.homeFragment.isVisible());
		assertTrue(activity.shopFragment.isHidden());
		System.out.println("Action bar: " + text(bar));
		System.out.println("Main screen: " + text(activity.getWindow().getDecorView()));
	}
}
