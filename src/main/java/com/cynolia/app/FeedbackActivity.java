/*
 * Shows a feedback input, a send button and a message list. initEvents starts MessageLoadThread,
 * the send button gets a listener built with this activity, and sendFeedback hands the given text
 * to FeedbackSendThread.
 */
package com.cynolia.app;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

public class FeedbackActivity extends BaseActivity {
	
	final void sendFeedback(String content){
		
		FeedbackSendThread t = new FeedbackSendThread(this,content);
		t.start();
	}
	
	private void loadMessages()
	{
		MessageLoadThread t = new MessageLoadThread(this);
		t.start();
	}
    
    EditText feedbackInput;
    Button sendButton;
    ListView contentList;
	
	@Override
	public void initEvents() {
		this.loadMessages();
	}

	@Override
	public int getLayoutId() {
		
		return R.layout.activity_feedback;
	}

	@Override
	public void initViews() {
		
		feedbackInput = (EditText) findViewById(R.id.editText_feedback);
		sendButton = (Button) findViewById(R.id.btn_send);
		contentList = (ListView) findViewById(R.id.listView_content);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		
		// Needs sendButton from initViews, since a null button would throw here.
		sendButton.setOnClickListener(new FeedbackSendClickListener(this));
	}

}
