/*
 * Pairs a Handler bound to the constructing thread's Looper with an empty raw HashMap.
 */
package com.cynolia.app.download;

import android.os.Handler;

import java.util.HashMap;

public class HandlerCache {
Handler handler ;
HashMap cache ;

public HandlerCache(){
	handler = new Handler();
	cache = new HashMap();


}

}
