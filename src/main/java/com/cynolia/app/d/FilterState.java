package com.cynolia.app.d;

/**
 * Filter settings. Market and keyword start as null, sort as "all" and page as "1".
 */
public class FilterState {

	String market=null;
	String sort="all";
	String page="1";
	String keyword=null;

	public String getBid() {
		return market;
	}

	/**
	 * Changing market, sort or keyword always puts page back to "1". Only setPage can set
	 * another page.
	 */
	public void setMarket(String market) {
		this.page="1";
		this.market = market;
	}

	public String getType() {
		return sort;
	}

	public void setType(String sort) {
		this.page="1";
		this.sort = sort;
	}

	public String getPage() {
		return page;
	}

	/**
	 * Unlike the other setters, this leaves market, sort and keyword untouched.
	 */
	public void setPage(String page) {
		this.page = page;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.page="1";
		this.keyword = keyword;
	}

}
