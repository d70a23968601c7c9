/*
 * Handles clicks on two groups of spec buttons: row buttons map by index to activity.colorItems
 * and column buttons to activity.sizeItems. Each group allows one selection, and clicking a button
 * that is already selected only deselects it. Selecting a button looks up its combination with
 * each button of the other group in activity.skuItems. It disables and deselects the buttons whose
 * combination has quantity "0" and re-enables the rest. If a button of the other group is still
 * selected, it copies that combination's price, old price and stock into the activity's views.
 */
package com.cynolia.app;

import android.view.View;
import android.widget.Button;

class SpecOptionClickListener implements View.OnClickListener {

	final CommodityActivity activity;
	
	/**
	 * Index i must match entry i of colorItems; loops bounded by colorItems.size() index this
	 * array, so it must be at least that long.
	 */
	private final Button[] rowButtons;
	/**
	 * Index i matches entry i of sizeItems, and loops bounded by sizeItems.size() index this array
	 * the same way.
	 */
	private final Button[] columnButtons;
	
	SpecOptionClickListener(CommodityActivity act, Button[] row, Button[] column) {
		
		activity = act;
		rowButtons = row;
		columnButtons = column;
	}
	
	@Override
	public void onClick(View v) {
		// Row button
		for (int row = 0; row < rowButtons.length; row++) {
			
			if (v == rowButtons[row]) {
				// 选中
				if (!v.isSelected()) {

					// 取消所有
					for (int itr = 0; itr < rowButtons.length; itr++) {
						rowButtons[itr].setSelected(false);
					}
					
					// The selection is set before the other group is rechecked, so a second click
					// on this button takes the deselect branch.
					v.setSelected(true);
					
					// 行动态设置列
					String rowId = activity.colorItems.get(row).get("id");
					// A column whose combination is missing from skuItems keeps its enabled and
					// selected state unchanged.
					String matchId;
					
					for (int col = 0; col < activity.sizeItems.size(); col++) {
						// Combinations are keyed "rowId;colId" in skuItems. For example, row id
						// "12" and column id "5" give "12;5".
						matchId = rowId + ";" + activity.sizeItems.get(col).get("id");
						for (int match = 0; match < activity.skuItems.size(); match++) {
							// 找到
							if (activity.skuItems.get(match).get("id").equals(matchId)) {
								String qty = activity.skuItems.get(match).get("quantity");
								// A combination with quantity "0" disables that column and
								// deselects it; any other quantity enables it again.
								if (qty.equals("0")) {
									columnButtons[col].setEnabled(false);
									columnButtons[col].setSelected(false);
								} else {
									columnButtons[col].setEnabled(true);
								}
							}
						}
					}
					
					// 自动更新价格信息
					String colId = null;
					// This pass runs after the enable pass, so a column just deselected for zero
					// stock no longer counts. If no column is selected, the price views keep their
					// old text.
					for (int col = 0; col < activity.sizeItems.size(); col++) {
						if (columnButtons[col].isSelected()) {
							colId = activity.sizeItems.get(col).get("id");
							matchId = rowId + ";" + colId;
							for (int match = 0; match < activity.skuItems.size(); match++) {
								// 找到
								if (activity.skuItems.get(match).get("id").equals(matchId)) {
									activity.priceView.setText(activity.skuItems.get(match).get("price"));
									activity.oldPriceView.setText(activity.skuItems.get(match).get("price_old"));
									activity.inventoryView.setText("(存货:" + activity.skuItems.get(match).get("quantity") + ")");
								}
							}
						}
					}
					
					
				} else {
					// 取消选中
					v.setSelected(false);
				}
			}
		}
		
		// Column button
		for (int col = 0; col < columnButtons.length; col++) {
			
			if (v == columnButtons[col]) {
				
				if (!v.isSelected()) {
					
					// 取消所有
					for (int itr = 0; itr < columnButtons.length; itr++) {
						columnButtons[itr].setSelected(false);
					}
					
					v.setSelected(true);
					
					// 动态设置行
					String colId = activity.sizeItems.get(col).get("id");
					String matchId;
					
					// This mirrors the row case: each color row is paired with the clicked size id
					// and disabled when that combination's quantity is "0".
					for (int row = 0; row < activity.colorItems.size(); row++) {
						matchId = activity.colorItems.get(row).get("id") + ";" + colId;
						for (int match = 0; match < activity.skuItems.size(); match++) {
							// 找到
							if (activity.skuItems.get(match).get("id").equals(matchId)) {
								String qty = activity.skuItems.get(match).get("quantity");
								if (qty.equals("0")) {
									rowButtons[row].setEnabled(false);
									rowButtons[row].setSelected(false);
								} else {
									rowButtons[row].setEnabled(true);
								}
							}
						}
					}
					
					// 自动更新价格信息
					String rowId = null;
					// As in the row case, prices change only when a row button is still selected
					// after the enable pass.
					for (int row = 0; row < activity.colorItems.size(); row++) {
						
						// 找到行
						if (rowButtons[row].isSelected()) {
							rowId = activity.colorItems.get(row).get("id");
							matchId = rowId + ";" + colId;
							for (int match = 0; match < activity.skuItems.size(); match++) {
								// 找到
								if (activity.skuItems.get(match).get("id").equals(matchId)) {
									activity.priceView.setText(activity.skuItems.get(match).get("price"));
									activity.oldPriceView.setText(activity.skuItems.get(match).get("price_old"));
									activity.inventoryView.setText("(存货:" + activity.skuItems.get(match).get("quantity") + ")");
								}
							}
						}
					}
							
				} else {
					// 取消选中
					v.setSelected(false);
				}
			}
		}		
		
	}
	
	
}
