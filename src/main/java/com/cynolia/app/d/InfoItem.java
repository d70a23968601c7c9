package com.cynolia.app.d;

/**
 * Plain holder of four strings. Name and label have only getters here, so they can be filled only
 * through the package-private fields.
 */
public class InfoItem {

	String name;
	String label;
	String value;
	String extra;
	public String getUserId() {
		return name;
	}
	/**
	 * No check is made, so null is stored as given.
	 */
	public void setExpressCodes(String value) {
		this.value = value;
	}
	public String getEid() {
		return value;
	}
	public void setAreaCodes(String extra) {
		this.extra = extra;
	}
	public String getCookie() {
		return this.label;
	}
	public String getBid() {
		return extra;
	}

}
