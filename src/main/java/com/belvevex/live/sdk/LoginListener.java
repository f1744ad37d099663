package com.belvevex.live.sdk;

import android.app.Activity;

/**
 * The host app's listener for the live sign-in: 0 signed in, 1 the host is asked for a new access
 * token (the page is opened again with it), -1 failed.
 */
public interface LoginListener {
    void onLoginResult(Activity activity, int result);
}
