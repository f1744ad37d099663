package com.sankuai.movie.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Closes the sign-in screen with an OK result a moment after the sign-in succeeded, so the screen
 * that opened it goes on as signed in.
 */
final class LoginRefreshHandler extends Handler {
    private final WeakReference<Login> login;

    LoginRefreshHandler(Login login) {
        super(Looper.getMainLooper());
        this.login = new WeakReference<>(login);
    }

    @Override
    public void handleMessage(Message msg) {
        Login activity = login.get();
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
