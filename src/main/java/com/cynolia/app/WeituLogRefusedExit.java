/*
 * Reads the activity field of the WeituLogThread that created it when it runs, both as the toast
 * context and as the activity to close.
 */
package com.cynolia.app;

import android.widget.Toast;

/**
 * Posted when the server does not answer "suc" to the share log: shows a connection-failure toast,
 * then finishes the holder's activity.
 */
class WeituLogRefusedExit implements Runnable{
	final WeituLogThread holder;
	
	
	WeituLogRefusedExit(WeituLogThread ref){
		this.holder = ref;
	}
	
	@Override
	public void run(){
		Toast.makeText(holder.activity, "微图服务器连接失败1", Toast.LENGTH_SHORT).show();
		holder.activity.finish();
	}
}
