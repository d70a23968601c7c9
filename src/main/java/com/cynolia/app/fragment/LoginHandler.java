/*
 * Handler for LoginFragment that shows the "info" text of arg1 0 messages as a short toast and
 * ignores every other arg1 value.
 */
package com.cynolia.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {

	final LoginFragment fragment;

    LoginHandler(LoginFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        switch (message.arg1) {
            case 0:
                System.out.println(bundle.getString("info"));
                Toast.makeText(this.fragment.getActivity(), bundle.getString("info"), Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }
}
