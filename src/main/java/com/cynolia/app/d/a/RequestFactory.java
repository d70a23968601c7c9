/*
 * Maps a numeric request id to a new request object with its URL set. Ids 3 and 4 also copy the
 * user id and cookie from AppConfig when the request is created, so later changes to AppConfig do
 * not reach that request. Ids 6 and 7 share BusinessRequest with different URLs.
 */
package com.cynolia.app.d.a;

import com.cynolia.app.AppConfig;

public class RequestFactory {

	/**
	 * 创建请求参数
	 */
	public static BaseRequest create(int requestId) {
		BaseRequest request = null;
		switch (requestId) {
		case 1:
			request = new ProductRequest();
			request.setUrl("http://m.shop.example/product/index");
			break;

		case 2:
			request = new IdRequest();
			request.setUrl("http://m.shop.example/business/index");
			break;

		case 3:
			request = new CookieRequest();
			request.setUrl("https://m.shop.example/down_shelf/index");
			((CookieRequest) request).setUid(AppConfig.userId);
			((CookieRequest) request).setCookie(AppConfig.userCookie);
			break;

		case 4:
			request = new DownShelfRequest();
			request.setUrl("https://m.shop.example/down_shelf/detail");
			((DownShelfRequest) request).setUid(AppConfig.userId);
			((DownShelfRequest) request).setCookie(AppConfig.userCookie);

			break;
		case 5:
			request = new FeedbackRequest();
			request.setUrl("http://m.shop.example/index/feedback");
			break;
		case 6:
			request = new BusinessRequest();
			request.setUrl("http://m.shop.example/business/pro");	
			break;

		case 7:
			request = new BusinessRequest();
			request.setUrl("http://m.shop.example/business/downshelf.html");
			break;

		// Any other id leaves request null, so callers must check the result.
		default:
			break;
		}

		return request;

	}
}
