/*
 * Request with id, type and page slots; setUrlPath picks the middle key name from a marker in the
 * path and then refills all three slots.
 */
package com.cynolia.app.d.a;

public class BusinessRequest extends BaseRequest {

	String page;
	String urlPath;
	String typeId;

	public void setPage(String page) {
		this.page = page;
		putValue(2, page);
	}

	String id;

	@Override
	public String[] getParamNames() {
		return new String[] { "id", "kid", "page" };
	}

	public String getPage() {
		return page;
	}

	public void setUrlPath(String urlPath) {

		this.urlPath = urlPath;
		// The type id is everything after the sixth character, so "abcdef42" gives "42"; setKeys
		// clears the values, so id is written back before the type id and page "1".
		String typeId = urlPath.substring(6);
		if (urlPath.contains("@cid@")) {
			setKeys(new String[] { "id", "cid", "page" });
		} else if (urlPath.contains("@kid@")) {
			setKeys(new String[] { "id", "kid", "page" });
		} else if (urlPath.contains("@tid@")) {
			setKeys(new String[] { "id", "tid", "page" });
		}
		setId(this.id);
		setTypeId(typeId);
		setPage("1");

	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
		putValue(1, typeId);
	}

	public void setId(String id) {
		this.id = id;
		putValue(0, id);
	}

}
