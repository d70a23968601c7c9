/*
 * Pager adapter for the preview dialog. It creates one image view per position on first use and
 * caches it, so swiping back reuses the view without loading the image again. Each list element is
 * cast to a Bundle, and its "image" string goes to the dialog's image loader.
 */
package com.cynolia.app.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class PreviewPagerAdapter extends PagerAdapter{

	final ImagePreviewDialog owner;
	
	ImageView[] views;
	
	PreviewPagerAdapter(ImagePreviewDialog owner){
		this.owner=owner;
		views=new ImageView[owner.count];
	}

	@Override
	public int getCount() {
		return owner.images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if(views[position]==null){
			//绘制图片
			views[position]=new ImageView(owner.context);
			Bundle data=(Bundle)owner.images.get(position);
			owner.imageLoader.displayImage(views[position], data.getString("image"));
			}
		container.addView(views[position]);
		return views[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; the cached view stays in the array for reuse.
		container.removeView(views[position]);
	}
	

}
