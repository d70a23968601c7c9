/*
 * Swaps a login fragment and a signup fragment in one container and keeps the action bar in step,
 * so the current page's title shows and a link to the other page shows in place of its title. Both
 * fragments are created once in initActionBar and reused by every swap. switchPage, a shared click
 * listener and the back key all drive the same swap. Back steps from signup to login, then closes
 * the login fragment's web view, then finishes.
 */
package com.cynolia.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynolia.app.fragment.LoginFragment;
import com.cynolia.app.fragment.SignupFragment;

public class LoginActivity extends Activity {

    LoginFragment loginFragment;
    SignupFragment signupFragment;

    FragmentManager fragmentManager;
    /**
     * Each swap begins a new transaction because a FragmentTransaction can be committed only once.
     */
    FragmentTransaction transaction;

    ActionBar actionBar;

    TextView signupLink;

    TextView loginLink;
    TextView loginTitle;

    TextView signupTitle;

    Button backButton;

    private void initActionBar() {

        actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_login);

        signupLink = (TextView) findViewById(R.id.textview_actionbar_signup);
        loginLink = (TextView) findViewById(R.id.textview_actionbar_login);

        loginTitle = (TextView) findViewById(R.id.textview_actionbar_title_login);
        signupTitle = (TextView) findViewById(R.id.textview_actionbar_title_signup);

        backButton = (Button) findViewById(R.id.button_actionbar_back);

        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        loginFragment = new LoginFragment();
        signupFragment = new SignupFragment();
        // Login is shown first, but the title and link visibility for that state is not set here,
        // only in switchPage and onKeyDown.
        transaction.replace(R.id.framelayout_login_content, loginFragment);
        transaction.commit();
    }

    private void bindClicks() {

        // One listener instance serves all three views.
        LoginNavClickListener listener = new LoginNavClickListener(this);

        signupLink.setOnClickListener(listener);

        loginLink.setOnClickListener(listener);

        backButton.setOnClickListener(listener);
    }

    public void switchPage(String key) {

        // A key other than "login" or "signup" changes nothing, and a null key throws at this
        // equals call.
        if (key.equals("login")) {

            loginTitle.setVisibility(View.VISIBLE);
            loginLink.setVisibility(View.GONE);

            signupTitle.setVisibility(View.GONE);
            signupLink.setVisibility(View.VISIBLE);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.framelayout_login_content, loginFragment);
            transaction.commit();

        } else if (key.equals("signup")) {

            loginTitle.setVisibility(View.GONE);
            loginLink.setVisibility(View.VISIBLE);

            signupTitle.setVisibility(View.VISIBLE);
            signupLink.setVisibility(View.GONE);

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.framelayout_login_content, signupFragment);
            transaction.commit();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // initActionBar must come before bindClicks, which sets listeners on the views it finds.
        initActionBar();

        bindClicks();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Whether the signup title is visible is the only record of which page is showing.
            if (signupTitle.getVisibility() == View.VISIBLE) {

                loginTitle.setVisibility(View.VISIBLE);
                loginLink.setVisibility(View.GONE);

                signupTitle.setVisibility(View.GONE);
                signupLink.setVisibility(View.VISIBLE);

                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout_login_content, loginFragment);
                transaction.commit();

            } else if (loginFragment.isWebViewVisible()) {

                loginFragment.hideWebView();
            } else {
                finish();
            }
        }

        // Back is always consumed here; other keys, such as volume, get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
