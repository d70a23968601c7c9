/*
 * Six-slot request of uid, cookie, type, nick, status and page; each setter stores its field and
 * writes the matching slot by index, and the STATUS_ constants give single-letter status values.
 */
package com.cynolia.app.d.a;

public class DownShelfRequest extends BaseRequest {

	String uid;

	public void setUid(String uid) {
		this.uid = uid;
		putValue(0, uid);
	}

	String cookie;

	public void setCookie(String cookie) {
		this.cookie = cookie;
		putValue(1, cookie);
	}

	String type;

	@Override
	public String[] getParamNames() {
		return new String[] { "uid", "cookie", "type", "nick", "status", "page" };
	}


	String nick;
	String status;
	String page;
	/**
	 * Candidate values for setStatus, which writes slot 4.
	 */
	public static String STATUS_ALL="A";
	public static String STATUS_YES="Y";
	public static String STATUS_NO="N";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		putValue(2, type);
	}


	public String getPage() {
		return page;
	}


	public void setNick(String nick) {
		this.nick=nick;
		putValue(3, nick);
	}


	public void setStatus(String status) {
		this.status=status;
		putValue(4, status);
	}


	public void setPage(String page) {
		this.page=page;
		 putValue(5,page);
	}

}
