/*
 * Holds its WeituLogThread only to reach that thread's activity, which serves as the toast context
 * and is then finished; it must run on the UI thread.
 */
package com.cynolia.app;

import android.widget.Toast;

/**
 * Same as WeituLogRefusedExit, posted when the log request itself fails; only the toast text differs.
 */
class WeituLogFailedExit implements Runnable{
	final WeituLogThread holder;
	
	
	WeituLogFailedExit(WeituLogThread ref){
		this.holder = ref;
	}
	
	@Override
	public void run(){
		Toast.makeText(holder.activity, "微图服务器连接失败2", Toast.LENGTH_SHORT).show();
		holder.activity.finish();
	}
}
