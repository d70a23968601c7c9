/*
 * Logs the wall-clock milliseconds between construction or the last start() and stopAndLog(),
 * prefixed with the label, at verbose level under the TimeLog tag.
 */
package com.cynolia.app.download;

import android.util.Log;

import java.util.Date;

public class LoadTimer {
	Date startTime;
	Date endTime;
	String label = "";

	public LoadTimer(String label) {

		startTime = new Date();
		this.label = label;
	}

	public void start() {
		startTime = new Date();
	}

	public void stopAndLog() {

		endTime = new Date();
		Log.v("TimeLog", label + " load Time : "
				+ (endTime.getTime() - startTime.getTime()));

	}

}
