/*
 * BaseRequest for the small-image goods list with one parameter, "page". setPage stores the value
 * both in a field and in parameter slot 0.
 */
package com.cynolia.app;

import com.cynolia.app.d.a.BaseRequest;

/**
 * Request for the small-image goods list, paged by its "page" parameter.
 */
class SmallImageGoodsRequest extends BaseRequest {

	SmallImageGoodsRequest(SmallImageGoodsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Copy of parameter slot 0 for getPage; only setPage updates it.
	 */
	String page;
	final SmallImageGoodsActivity activity;

	public void setPage(String page) {
		this.page = page;
		// Index 0 matches the first name returned by getParamNames, which is "page".
		this.putValue(0, page);
	}

	@Override
	public String[] getParamNames() {
		// The URL is set whenever the parameter names are asked for.
		setUrl("http://m.shop.example/weitu/index");
		return new String[] { "page" };
	}

	public String getPage() {
		return page;
	}

}
