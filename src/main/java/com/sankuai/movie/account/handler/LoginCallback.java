package com.sankuai.movie.account.handler;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen's part in a password sign-in that it started: it hears the results of the screens that
 * the sign-in opened and the success itself.
 */
public interface LoginCallback {
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onLoginSuccess(Activity activity);
}
