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
	public String getName() {
		return name;
	}
	/**
	 * No check is made, so null is stored as given.
	 */
	public void setValue(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getLabel() {
		return this.label;
	}
	public String getExtra() {
		return extra;
	}

}
