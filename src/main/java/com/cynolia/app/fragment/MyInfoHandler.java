/*
 * Handler kept by MyInfoFragment that runs posted runnables; it overrides no message handling.
 */
package com.cynolia.app.fragment;

import android.os.Handler;

class MyInfoHandler extends Handler {

	final MyInfoFragment owner;

	MyInfoHandler(MyInfoFragment f) {
		owner = f;
	}
}
