package com.meituan.passport;

import android.content.Context;

/**
 * The mobile number that a sign-in page is signing in: held from the page's start until the
 * sign-in succeeds and the page releases it.
 */
public final class LoginLoadingHelper {
    private Context context;
    private String mobile;

    public LoginLoadingHelper(Context context, String mobile) {
        this.context = context == null ? null : context.getApplicationContext();
        this.mobile = mobile;
    }

    /** Whether the sign-in of the number is still under way. */
    public boolean isActive() {
        return mobile != null;
    }

    public void release() {
        this.context = null;
        this.mobile = null;
    }
}
