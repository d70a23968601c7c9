package com.cynolia.app;

import android.util.SparseBooleanArray;
import android.view.View;

/**
 * Handles the filter panel's buttons and the info link.
 */
class AgentGroupClickListener2 implements View.OnClickListener {

	final AgentGroupActivity activity;

	AgentGroupClickListener2(AgentGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes the filter panel without applying any choices.
		case R.id.button_agent_dark:
			activity.agentDarkButton.setVisibility(View.GONE);
			activity.filterLayout.setVisibility(View.GONE);
			break;
		case R.id.button_confirm:
			// 快递多选
			SparseBooleanArray hashs = activity.expressageList
					.getCheckedItemPositions();
			// Joins the "extra" values of checked rows with commas. For example, rows 0 and 2 with
			// "a" and "c" give "a,c".
			String hash = "";
			for (int i = 0; i < activity.expressItems.size(); i++) {
				// Rows with no checked state count as unchecked.
				if (hashs.get(i, false)) {
					hash += activity.expressItems.get(i).getString("extra")
							+ ",";
				}
			}
			if (hash.length() > 0) {
				// Drops the trailing comma. If nothing is checked, the result stays "".
				hash = hash.substring(0, hash.length() - 1);
			}
			activity.dataStore.setExpressCodes(hash);
			// 地区多选
			SparseBooleanArray hashs2 = activity.marketList
					.getCheckedItemPositions();
			String hash2 = "";
			for (int i = 0; i < activity.savedAreas.size(); i++) {
				if (hashs2.get(i, false)) {
					hash2 = hash2 + activity.savedAreas.get(i).getString("extra")
							+ ",";
				}
			}
			if (hash2.length() > 0) {
				hash2 = hash2.substring(0, hash2.length() - 1);
			}
			activity.dataStore.setAreaCodes(hash2);

			activity.agentDarkButton.setVisibility(View.GONE);
			activity.filterLayout.setVisibility(View.GONE);
			// Filters are stored before loadAreas runs, so the reload sees them.
			activity.loadAreas();

			break;
		case R.id.button_clear:
			activity.expressageList.clearChoices();
			activity.marketList.clearChoices();
			// Redraws the lists so the cleared checks disappear from visible rows.
			activity.expressageList.invalidateViews();
			activity.marketList.invalidateViews();
			break;
		case R.id.linearlayout_to_view_info:
			String visiteds = activity.webView.getUrl();// 获取网址
			activity.webView.setVisibility(View.VISIBLE);
			// Skips reloading when the web view already shows the info link.
			if ((visiteds != null) && (visiteds.equals(activity.infoLink))) {
				return;
			} else {
				activity.webView.loadUrl(activity.infoLink);// 网页加载进去
			}
			break;
		default:
			break;
		}

	}

}
