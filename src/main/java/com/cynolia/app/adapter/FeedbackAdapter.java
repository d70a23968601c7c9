/*
 * Binds feedback Bundles from the inherited list into rows. Each row shows the message with its
 * date in parentheses, and the reply with its reply date only when a reply exists. Views are
 * recycled through a FeedbackViewHolder kept as the row tag.
 */
package com.cynolia.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolia.app.R;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseBundleAdapter {

	public FeedbackAdapter(ArrayList data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackViewHolder viewHolder = null;
        if(convertView==null){
        	viewHolder = new FeedbackViewHolder(this);
        	convertView = inflater.inflate(R.layout.listview_feedback, null);
        	viewHolder.message = (TextView)convertView.findViewById(R.id.textView_message);
        	viewHolder.reply = (TextView)convertView.findViewById(R.id.textView_reply);
        	viewHolder.date = (TextView)convertView.findViewById(R.id.textView1);
        	viewHolder.replyDate = (TextView)convertView.findViewById(R.id.textView2);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (FeedbackViewHolder)convertView.getTag();
        }
        Bundle feedback = list.get(position);
        String messageDate = feedback.getString("date");
        String replyDate = feedback.getString("reply_date");
        
        // With message "Hi" and date "D", the text becomes "Hi   (D)", with three spaces before
        // the bracket.
        viewHolder.message.setText(feedback.getString("message") + "   (" + messageDate + ")");
        String reply = feedback.getString("reply");
        // An empty reply hides both reply views. "reply" must be present, because length() on null
        // throws. Both branches set the visibility so recycled rows don't keep their old state.
        if (reply.length() == 0) {
			viewHolder.replyDate.setVisibility(View.GONE);
	        viewHolder.reply.setVisibility(View.GONE);
		}else{
			viewHolder.replyDate.setVisibility(View.VISIBLE);
	        viewHolder.reply.setVisibility(View.VISIBLE);
			viewHolder.reply.setText(reply + "   (" + replyDate + ")");
		}
	
        return convertView;
	}

}
