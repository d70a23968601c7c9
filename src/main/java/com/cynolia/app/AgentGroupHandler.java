package com.cynolia.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import com.cynolia.app.adapter.AgentGroupAdapter;

class AgentGroupHandler extends Handler {

	final AgentGroupActivity activity;
	
	AgentGroupAdapter adapter = null;
	
	AgentGroupHandler(AgentGroupActivity act) {
		
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		Bundle data = msg.getData();
		// Dispatches on arg1 rather than what. Unlisted values are ignored.
		switch (msg.arg1) {
		
			// 初始化数据项
			case 9 :
				
				// Each case 9 makes the loader's list activity.agentItems and replaces the
				// adapter with a new one built over it.
				activity.agentItems = (ArrayList) msg.obj;
				adapter = 
						new AgentGroupAdapter(activity, activity.agentItems);
				activity.agentList.setAdapter(adapter);
				break;
				
			case 15 :
				activity.showInfo(data);
				break;
				
			default :
				break;
		}
	}
}
