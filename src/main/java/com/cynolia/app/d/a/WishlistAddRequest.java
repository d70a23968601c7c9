/*
 * Three-slot request whose constructor sets its URL and fills uid and cookie from AppConfig,
 * leaving only the id slot for the caller.
 */
package com.cynolia.app.d.a;

import com.cynolia.app.AppConfig;

public class WishlistAddRequest extends BaseRequest{

	/**
	 * super() has already built the keys from getParamNames, so the putValue calls in these
	 * setters find their slots.
	 */
	public WishlistAddRequest(){
		super();
		this.setUrl("https://m.shop.example/weitu_wishlist/add");
		setUid(AppConfig.userId);
		setCookie(AppConfig.userCookie);
	
	}
	
	String cookie;
	String uid;
	String id;
	
	public void setUid(String uid) {
		this.uid = uid;
		putValue(0, uid);
	}
	@Override
	public String[] getParamNames() {
		return new String[]{"uid","cookie","id"};
	}
	public void setCookie(String cookie) {
		this.cookie = cookie;
		putValue(1, cookie);
	}
	public void setId(String id) {
		this.id = id;
		putValue(2, id);
	}

}
