package com.meituan.android.mrn.login;

import android.net.Uri;

/**
 * The host app's sign-in, found through the service loader: whether a user is signed in, and the
 * page that signs one in.
 */
public interface LoginProvider {
    boolean isLoggedIn();

    Uri getLoginUri();
}
