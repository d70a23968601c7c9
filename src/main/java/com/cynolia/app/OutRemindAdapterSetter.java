/*
 * Runnable that OutRemindLoadThread posts through the activity's handler. It sets the prepared
 * adapter on OutRemindActivity's listView on the handler's thread.
 */
package com.cynolia.app;

import com.cynolia.app.adapter.BaseBundleAdapter;

class OutRemindAdapterSetter implements Runnable{
	private final BaseBundleAdapter adapter;
	
	final OutRemindLoadThread loader;
	
	
	OutRemindAdapterSetter(OutRemindLoadThread ref, BaseBundleAdapter instance){
		this.loader = ref;
		this.adapter = instance;
	}
	
	@Override
	public void run(){
		this.loader.activity.listView.setAdapter(this.adapter);
	}
}
