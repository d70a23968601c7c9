/*
 * Single-slot request whose only parameter, id, is set by setId.
 */
package com.cynolia.app.d.a;

public class IdRequest extends BaseRequest{

	private String id;

	public void setId(String id) {
		this.id=id;
		putValue(0, id);
	}

	@Override
	public String[] getParamNames() {
		return new String[]{"id"};
	}

}
