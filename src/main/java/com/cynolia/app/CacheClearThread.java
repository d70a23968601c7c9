/*
 * Empties a directory on a worker thread between MainActivity's showLoading and hideLoading. Plain
 * files are deleted here, and subdirectories go to clearDirectory.
 */
package com.cynolia.app;

import java.io.File;

class CacheClearThread extends Thread{
	final MainActivity activity;
	
	private final File dir;
	
	
	CacheClearThread(MainActivity ref, File target){
		this.activity = ref;
		this.dir = target;
	}
	
	@Override
	public void run(){
		this.activity.showLoading();
		File[] files = this.dir.listFiles();
		// listFiles gives null when the path is not a listable directory, so the loop is skipped
		// but hideLoading still runs.
		if(files != null){
			for(File file : files){
				if(file.isDirectory()){
					this.activity.clearDirectory(file);
				}else{
					file.delete();
				}
			}
		}
		this.activity.hideLoading();
	}
}
