/*
 * Runnable that ShopInfoThread posts to hide the WeChatShareFragment's loading layout after a
 * status 200 reply.
 */
package com.cynolia.app.fragment;

import android.view.View;

class ShopInfoCallback implements Runnable {
    final ShopInfoThread loader;

    ShopInfoCallback(ShopInfoThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.commodity.loadingLayout.setVisibility(View.GONE);
    }
}
