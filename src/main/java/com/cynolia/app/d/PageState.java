/*
 * Holds one page value as a string, starting at "1".
 */
package com.cynolia.app.d;

public class PageState {

	String page="1";

}
