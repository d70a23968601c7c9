package com.cynolia.app.d;

/**
 * Filter settings. Category and keyword start as null, sort as "all" and mode as "1".
 */
public class FilterState {

	String category=null;
	String sort="all";
	String mode="1";
	String keyword=null;

	public String getBid() {
		return category;
	}

	/**
	 * Changing category, sort or keyword always puts mode back to "1". Only setPage can set
	 * another mode.
	 */
	public void setMarket(String category) {
		this.mode="1";
		this.category = category;
	}

	public String getType() {
		return sort;
	}

	public void setType(String sort) {
		this.mode="1";
		this.sort = sort;
	}

	public String getPage() {
		return mode;
	}

	/**
	 * Unlike the other setters, this leaves category, sort and keyword untouched.
	 */
	public void setPage(String mode) {
		this.mode = mode;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.mode="1";
		this.keyword = keyword;
	}

}
