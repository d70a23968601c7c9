package com.cynolia.app.fragment;

import android.support.v4.view.ck;

import com.cynolia.app.R;

class BannerPageListener implements ck {
	final MainHomeFragment fragment;

	BannerPageListener(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int state) {

	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		if (fragment.pagePoints != null) {
			for (int i = 0; i < fragment.pagePoints.length; i++) {
				if (i == position) {
					fragment.pagePoints[i]
							.setImageResource(R.drawable.ic_round_blue);
				} else {
					fragment.pagePoints[i].setImageResource(R.drawable.ic_round);
				}
			}
		}
	}

	@Override
	public void b(int value) {

	}
}
