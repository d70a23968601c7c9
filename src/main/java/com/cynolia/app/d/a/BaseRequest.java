/*
 * Base for request parameter sets: subclasses name their parameters in getParamNames, and subclass
 * setters fill the matching slots by index through putValue.
 */
package com.cynolia.app.d.a;

public abstract class BaseRequest {

	int version=1;
String url;
	
	
	/**
	 * Runs getParamNames before any subclass field initialiser, so that method may only return
	 * fixed names.
	 */
	public BaseRequest(){
		setKeys(getParamNames());
	}
	
	String[] keys;
	String[] values;
	int size;
	
	/**
	 * Discards all earlier values, because the new values array starts full of nulls.
	 */
	public final void setKeys(String[] keys) {
		this.keys = keys;
		size=keys.length;
		values=new String[size];
	}

	/**
	 * Returns false for an index outside the current keys, leaving the values untouched.
	 */
	public final boolean putValue(int index, String value) {
		if (index < 0 || index >= size){
			return false;
		}

		this.values[index] = value;
		return true;
	}

	public abstract String[] getParamNames();

	/**
	 * 获取版本号
	 */
	public final int getVersion() {
		return version;
	}

	public final String getUrl() {
		return url;
	}

	public final String[] getKeys() {
		return keys;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String[] getValues() {
		return values;
	}

	public final int getSize() {
		return size;
	}

	@Override
	public String toString() {
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<keys.length;i++){
			sb.append(keys[i]);
			sb.append(" = ");
			sb.append(values[i]);
			sb.append(" ");
		}
		return sb.toString();
	}
	
	
}
