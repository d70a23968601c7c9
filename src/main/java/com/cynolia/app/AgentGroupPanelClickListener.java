/*
 * Handles clicks for the agent group filter panel and its info link, reading and changing the
 * fields of the AgentGroupActivity it is given. Confirm turns the checked rows of the express and
 * market lists into comma-joined "extra" codes. It stores both sets of codes in the activity's
 * dataStore, hides the panel and reloads the agent list. Clear unchecks both lists and leaves the
 * stored codes alone. The info link shows the activity's web view and loads infoLink only when it
 * is not already shown.
 */
package com.cynolia.app;

import android.util.SparseBooleanArray;
import android.view.View;

/**
 * Handles the filter panel's buttons and the info link.
 */
class AgentGroupPanelClickListener implements View.OnClickListener {

	/**
	 * The owning activity; every branch reads or changes its views and data.
	 */
	final AgentGroupActivity activity;

	AgentGroupPanelClickListener(AgentGroupActivity activity) {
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
			SparseBooleanArray checkedExpress = activity.expressageList
					.getCheckedItemPositions();
			// Joins the "extra" values of checked rows with commas. For example, rows 0 and 2 with
			// "a" and "c" give "a,c".
			String expressCodes = "";
			// The loop runs over expressItems by position, so list row i must match expressItems
			// entry i.
			for (int i = 0; i < activity.expressItems.size(); i++) {
				// Rows with no checked state count as unchecked.
				if (checkedExpress.get(i, false)) {
					expressCodes += activity.expressItems.get(i).getString("extra")
							+ ",";
				}
			}
			if (expressCodes.length() > 0) {
				// Drops the trailing comma. If nothing is checked, the result stays "".
				expressCodes = expressCodes.substring(0, expressCodes.length() - 1);
			}
			activity.dataStore.setExpressCodes(expressCodes);
			// 地区多选
			SparseBooleanArray checkedAreas = activity.marketList
					.getCheckedItemPositions();
			String areaCodes = "";
			// Area codes are built the same way from savedAreas, so market list row i must match
			// savedAreas entry i; with nothing checked, "" is stored.
			for (int i = 0; i < activity.savedAreas.size(); i++) {
				if (checkedAreas.get(i, false)) {
					areaCodes = areaCodes + activity.savedAreas.get(i).getString("extra")
							+ ",";
				}
			}
			if (areaCodes.length() > 0) {
				areaCodes = areaCodes.substring(0, areaCodes.length() - 1);
			}
			activity.dataStore.setAreaCodes(areaCodes);

			activity.agentDarkButton.setVisibility(View.GONE);
			activity.filterLayout.setVisibility(View.GONE);
			// Filters are stored before loadAgentList runs, so the reload sees them.
			activity.loadAgentList();

			break;
		case R.id.button_clear:
			activity.expressageList.clearChoices();
			activity.marketList.clearChoices();
			// Redraws the lists so the cleared checks disappear from visible rows.
			activity.expressageList.invalidateViews();
			activity.marketList.invalidateViews();
			break;
		case R.id.linearlayout_to_view_info:
			String shownUrl = activity.webView.getUrl();// 获取网址
			activity.webView.setVisibility(View.VISIBLE);
			// Skips reloading when the web view already shows the info link.
			if ((shownUrl != null) && (shownUrl.equals(activity.infoLink))) {
				// Returning skips the break; nothing follows the switch, so the effect is the
				// same.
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
