/*
 * Four-slot request of uid, android_id, message and type; setRequestMethod fills the type slot
 * with "get" for true and "set" for false.
 */
package com.cynolia.app.d.a;

public class FeedbackRequest extends BaseRequest {

	String uid;
	public void setUid(String uid) {
		this.uid = uid;
		putValue(0, uid);
	}
	String requestMethod;
	public void setRequestMethod(boolean get) {
		requestMethod=get?"get":"set";
		// Slot 3 is the parameter named type.
		putValue(3, requestMethod);
	}
	@Override
	public String[] getParamNames() {
		return new String[]{"uid","android_id","message","type"};
	}
	String androidId;
	public void setAndroidId(String androidId) {
		this.androidId = androidId;
		putValue(1, androidId);
	}
	String message;
	public void setMessage(String message) {
		this.message = message;
		putValue(2, message);
	}

}
