/*
 * Applies a finished wishlist change: the collect button is selected after an add and cleared
 * after a remove, and a matching message is sent.
 */
package com.cynolia.app;

class WishlistResultRunnable implements Runnable {

	final WishlistThread owner;

	private final boolean favorite;

	WishlistResultRunnable(WishlistThread theOwner, boolean fav) {

		owner = theOwner;
		favorite = fav;
	}

	@Override
	public void run() {

		owner.activity.collectButton.setSelected(favorite);
		String addMsg = favorite ? "收藏成功" : "取消收藏";
		owner.activity.sendInfo(addMsg);
	}

}
