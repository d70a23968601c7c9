/*
 * Keeps the preview dialog in step with swipes: on each page change it stores the new position,
 * shows that image's selected state on the select button and updates the title.
 */
package com.cynolia.app.view;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener{
	final ImagePreviewDialog owner;
	PreviewPageChangeListener(ImagePreviewDialog owner){
		this.owner=owner;
	}
	@Override
	public void onPageSelected(int position) {
		owner.position=position;
		owner.selectButton.setSelected(owner.selected[owner.position]);
		owner.updateTitle();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
