/*
 * Two-slot request carrying a user id in slot 0 and a cookie in slot 1, each written by its own
 * setter.
 */
package com.cynolia.app.d.a;

/**
 * 用户session 请求参数
 * 
 */
public class CookieRequest extends BaseRequest {

	String uid;
	public void setUid(String uid) {
		this.uid = uid;
		putValue(0, uid);
	}
	String cookie;
	public void setCookie(String cookie) {
		this.cookie = cookie;
		putValue(1, cookie);
	}
	@Override
	public String[] getParamNames() {
		return new String[]{"uid","cookie"};
	}

}
