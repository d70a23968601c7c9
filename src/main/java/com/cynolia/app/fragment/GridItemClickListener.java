/*
 * Routes item taps from the fragment's three grids by the parent view's id. In the navigation
 * grid, fixed positions 0 to 7 map to screens in the same order as the tiles built by
 * setupNavigation. The exhibition and recommend grids open a commodity screen for the tapped item.
 * One instance serves all three grids, so only the parent id tells them apart.
 */
package com.cynolia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynolia.app.AgentGroupActivity;
import com.cynolia.app.AttentionActivity;
import com.cynolia.app.CollectActivity;
import com.cynolia.app.CommodityActivity;
import com.cynolia.app.OutRemindActivity;
import com.cynolia.app.R;
import com.cynolia.app.SmallImageGoodsActivity;
import com.cynolia.app.SmallImageLibraryActivity;
import com.cynolia.app.StoreRentActivity;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final MainHomeFragment fragment;

	GridItemClickListener(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent;
		String itemId;
		switch (parent.getId()) {
		
		case R.id.gridview_navigation:
			// Positions outside 0 to 7 fall to default and do nothing.
			switch (position) {
			case 0:
				// attention store
				intent = new Intent(fragment.getActivity(),AttentionActivity.class);
				fragment.startActivity(intent);
				break;
			// Positions 1 and 5 open the same screen and differ only in the "type" extra.
			case 1:
				intent = new Intent(fragment.getActivity(),
						OutRemindActivity.class);
				intent.putExtra("type", OutRemindActivity.TYPE_PUTAWAY);
				fragment.startActivity(intent);
				break;
			case 2:
				intent = new Intent(fragment.getActivity(),
						SmallImageGoodsActivity.class);
				fragment.startActivity(intent);
				break;
			case 3:
				intent = new Intent(fragment.getActivity(),
						SmallImageLibraryActivity.class);
				fragment.startActivity(intent);
				break;
			case 4:
				// collection
				intent = new Intent(fragment.getActivity(),
						CollectActivity.class);
				fragment.startActivity(intent);
				break;
			case 5:
				intent = new Intent(fragment.getActivity(),
						OutRemindActivity.class);
				intent.putExtra("type", OutRemindActivity.TYPE_OUTREMIND);
				fragment.startActivity(intent);
				break;
			case 6:
				// rent store
				intent = new Intent(fragment.getActivity(),
						StoreRentActivity.class);
				fragment.startActivity(intent);
				break;
			case 7:
				// agent group
				intent = new Intent(fragment.getActivity(),
						AgentGroupActivity.class);
				fragment.startActivity(intent);
				break;
			default:
				break;
			}
			break;

		
		case R.id.gridview_exhibition:
			// Whatever the adapter returns for this position is converted with toString and sent
			// as the "id" extra; a null item is skipped.
			if (parent.getItemAtPosition(position) != null) {
				itemId = parent.getItemAtPosition(position).toString();
				intent = new Intent(fragment.getActivity(),
						CommodityActivity.class);
				intent.putExtra("id", itemId);
				fragment.startActivity(intent);
			}
			break;

		// Handled the same way as the exhibition grid.
		case R.id.gridview_recommend:
			if (parent.getItemAtPosition(position) != null) {
				itemId = parent.getItemAtPosition(position).toString();
				intent = new Intent(fragment.getActivity(),
						CommodityActivity.class);
				intent.putExtra("id", itemId);
				fragment.startActivity(intent);
			}
			break;
		default:

			break;
		}
		
	}

}
