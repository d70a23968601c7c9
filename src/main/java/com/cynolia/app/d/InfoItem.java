package com.cynolia.app.d;

/**
 * Plain holder of four strings. User id and cookie have only getters here, so they can be filled
 * only through the package-private fields.
 */
public class InfoItem {

	String userId;
	String cookie;
	String expressCodes;
	String areaCodes;
	public String getUserId() {
		return userId;
	}
	/**
	 * No check is made, so null is stored as given.
	 */
	public void setExpressCodes(String expressCodes) {
		this.expressCodes = expressCodes;
	}
	public String getEid() {
		return expressCodes;
	}
	public void setAreaCodes(String areaCodes) {
		this.areaCodes = areaCodes;
	}
	public String getCookie() {
		return this.cookie;
	}
	public String getBid() {
		return areaCodes;
	}

}
