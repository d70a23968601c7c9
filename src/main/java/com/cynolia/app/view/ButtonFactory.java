/*
 * Lazily created singleton that builds small styled buttons for linear layouts. Each button gets
 * 11sp text, text colour and background from selector resources, a height of 30 scaled by
 * AppConfig.screenDensity, and fixed 50-pixel margins.
 */
package com.cynolia.app.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cynolia.app.AppConfig;
import com.cynolia.app.R;

public class ButtonFactory {

	private ButtonFactory() {
	}

	static ButtonFactory instance = null;

	public static ButtonFactory getInstance() {
		if (instance == null) {
			instance = new ButtonFactory();
			return instance;
		} else {
			return instance;
		}
	}

	public Button createButton(String name, Context context) {
		Button button = new Button(context);
		button.setText(name);
		button.setTextColor(context.getResources().getColorStateList(R.color.selector_commodity_text));
		button.setTextSize(11);
		// Height is 30 density-independent units, for example 60 pixels at density 2.0, while the
		// width wraps the text.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(30*AppConfig.screenDensity));
		lp.setMargins(50, 50, 50, 50);
		button.setLayoutParams(lp);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundResource(R.drawable.selector_commodity_button);
		return button;
	}
}
