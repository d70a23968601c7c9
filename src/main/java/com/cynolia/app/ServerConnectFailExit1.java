package com.cynolia.app;

import android.widget.Toast;

/**
 * Runnable that shows a connection-failure toast, then finishes the holder's activity.
 */
class ServerConnectFailExit1 implements Runnable{
	final WeituLogThread holder;
	
	
	ServerConnectFailExit1(WeituLogThread ref){
		this.holder = ref;
	}
	
	@Override
	public void run(){
		Toast.makeText(holder.activity, "微图服务器连接失败1", Toast.LENGTH_SHORT).show();
		holder.activity.finish();
	}
}
