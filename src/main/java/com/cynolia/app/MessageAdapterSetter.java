/*
 * Runnable that MessageLoadThread posts to the activity's handler, so the finished FeedbackAdapter
 * is set on contentList on the handler's thread.
 */
package com.cynolia.app;

import com.cynolia.app.adapter.FeedbackAdapter;

class MessageAdapterSetter implements Runnable{
	
	private final FeedbackAdapter adapter;
	
	final MessageLoadThread sender;
	
	
	MessageAdapterSetter(MessageLoadThread ref, FeedbackAdapter instance){
		this.sender = ref;
		this.adapter = instance;
	}
	
	@Override
	public void run(){
		this.sender.activity.contentList.setAdapter(this.adapter);
	}
}
