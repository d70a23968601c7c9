package com.cynolia.app;

import com.cynolia.app.d.a.BaseRequest;

/**
 * Request for the small-image goods list, paged by its "page" parameter.
 */
class SmallImageGoodsKeywordTask extends BaseRequest {

	SmallImageGoodsKeywordTask(SmallImageGoodsActivity activity) {
		this.activity = activity;
	}

	String keyword;
	final SmallImageGoodsActivity activity;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
		// Index 0 matches the first name returned by getParamNames, which is "page".
		this.putValue(0, keyword);
	}

	@Override
	public String[] getParamNames() {
		// The URL is set whenever the parameter names are asked for.
		setUrl("http://m.shop.example/weitu/index");
		return new String[] { "page" };
	}

	public String getKeyword() {
		return keyword;
	}

}
