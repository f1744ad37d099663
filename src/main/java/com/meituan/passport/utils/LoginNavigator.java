package com.meituan.passport.utils;

import android.app.Activity;

/** Moves within the sign-in screen's pages. */
public final class LoginNavigator {
    private LoginNavigator() {
    }

    /** Back from the page shown, as the back key goes. */
    public static void navigateBack(Activity activity) {
        activity.onBackPressed();
    }
}
