/*
 * Hides the soft keyboard on each touch delivered to the view it is set on, using that view's
 * window token.
 */
package com.sankuai.movie.account;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the sign-in screen outside its fields puts the keyboard away.
 */
final class LoginTouchListener implements View.OnTouchListener {
    private final Login login;

    LoginTouchListener(Login login) {
        this.login = login;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls and clicks as
        // usual.
        return false;
    }
}
