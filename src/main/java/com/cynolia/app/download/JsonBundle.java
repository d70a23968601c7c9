/*
 * Copies JSONObject string fields into a Bundle under the same key; set both first, and optString
 * stores an empty string for a missing key.
 */
package com.cynolia.app.download;

import android.os.Bundle;

import org.json.JSONObject;

public class JsonBundle {
Bundle bundle ;
JSONObject json ;


public JsonBundle(){

}


public JsonBundle(Bundle b,JSONObject j ){
	setBundle(b);
	setJson(j);
}
public void setBundle(Bundle b){
	bundle = b ;

}
public void putStringFromJson(String key){
	bundle.putString(key, json.optString(key));
}
public void setJson(JSONObject j){
	json = j ;
}

}
