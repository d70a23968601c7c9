/*
 * Handler subclass that only keeps a reference to its MainActivity.
 */
package com.cynolia.app;

import android.os.Handler;

class MainHandler extends Handler{
	final MainActivity activity;
	
	
	MainHandler(MainActivity ref){
		this.activity = ref;
	}
}
