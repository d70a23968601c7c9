/*
 * Send-button handler that passes the input's current text to FeedbackActivity.sendFeedback. It
 * clears the field only after the text has been read.
 */
package com.cynolia.app;

import android.view.View;

class FeedbackSendClickListener implements View.OnClickListener{
	final FeedbackActivity activity;
	
	
	FeedbackSendClickListener(FeedbackActivity ref){
		this.activity = ref;
	}
	
	@Override
	public void onClick(View v){
		String content = this.activity.feedbackInput.getText().toString();
		this.activity.sendFeedback(content);
		this.activity.feedbackInput.setText("");
	}
}
