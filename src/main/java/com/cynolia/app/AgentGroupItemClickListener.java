/*
 * Routes item clicks from three lists in AgentGroupActivity by the id of the clicked list. A row
 * in the agent list passes its item's string value to activity.loadInfo. Clicks in the market and
 * express lists only read back the set of checked positions.
 */
package com.cynolia.app;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听器类
 */
class AgentGroupItemClickListener implements AdapterView.OnItemClickListener
{
	final AgentGroupActivity activity;
	
	AgentGroupItemClickListener(AgentGroupActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		switch (parent.getId())
		{
		case R.id.listview_agent:
			//获取项点击的字符串数据
			String idValue = parent.getItemAtPosition(position).toString();
			//加载数据信息
			activity.loadInfo(idValue);
			break;
		
		case R.id.listview_market:
			SparseBooleanArray sparseArray = activity.marketList.getCheckedItemPositions();
			System.out.println(sparseArray);
			break;
			
		case R.id.listview_expressage:
			sparseArray = activity.expressageList.getCheckedItemPositions();
			System.out.println(sparseArray);
			break;
		}
	}
}
