/*
 * Stand-in for the QR code scanner screen, which needs a camera (a device that is not here):
 * a plain Activity that says what it stands for.
 */
package com.zijunlin.Zxing.Demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only shows a line of text and never opens the camera or decodes anything, unlike the
		// ZXing-based scanner screen, which shows a camera preview and reads QR codes.
		TextView text = new TextView(this);
		text.setText("QR scanner stand-in: scanning needs a camera");
		setContentView(text);
	}
}
