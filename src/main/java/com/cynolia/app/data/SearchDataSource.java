/*
 * Keeps search form values as strings. Only page and keywords have setters here; the other fields
 * are package-private and can only be assigned from classes in this package.
 */
package com.cynolia.app.data;

/**
 * Search form values; a null field is not sent.
 */
public class SearchDataSource {

	String categoryId;
	String productId;
	String brandId;
	String minPrice;
	String maxPrice;
	/**
	 * Stored as a string like every other value, so it is passed on without parsing.
	 */
	String page;
	String sortPrice;
	String hot;
	String listTime;
	String shipAi;
	String refund;
	String free;
	/**
	 * Set from outside through setKeywords, unlike most fields.
	 */
	String keywords;

	public String getCategoryId() {
		return categoryId;
	}

	public String getProductId() {
		return productId;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getSortPrice() {
		return sortPrice;
	}

	public String getHot() {
		return hot;
	}

	public String getListTime() {
		return listTime;
	}

	public String getShipAi() {
		return shipAi;
	}

	public String getRefund() {
		return refund;
	}

	public String getFree() {
		return free;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
