package com.cynolia.app.fragment;

import android.widget.Toast;

/**
 * Shows the given text as a short toast in the fragment's activity.
 */
class ShowToastTask implements Runnable {
	final BaseFragment fragment;
	private final String message;

	ShowToastTask(BaseFragment shoppingfragment, String s) {
		fragment = shoppingfragment;
		message = s;
	}

	public void run() {
		Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
