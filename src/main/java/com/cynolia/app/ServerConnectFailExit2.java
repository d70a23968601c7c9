package com.cynolia.app;

import android.widget.Toast;

/**
 * Same as the first exit runnable; only the toast text differs.
 */
class ServerConnectFailExit2 implements Runnable{
	final WeituLogThread holder;
	
	
	ServerConnectFailExit2(WeituLogThread ref){
		this.holder = ref;
	}
	
	@Override
	public void run(){
		Toast.makeText(holder.activity, "微图服务器连接失败2", Toast.LENGTH_SHORT).show();
		holder.activity.finish();
	}
}
