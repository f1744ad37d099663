package com.sankuai.meituan.account.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The sign-in screen's content: a touch goes to the screen's gesture detector, whose touch-down
 * hides the keyboard.
 */
final class LoginTouchListener implements View.OnTouchListener {
    private final Login activity;

    LoginTouchListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
