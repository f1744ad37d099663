package com.meituan.passport.callback;

/** Told when the sign-in page's mobile number (or its key) changes, and whether the account is ready. */
public interface AccountChangeListener {
    void onAccountChanged(String mobileKey, Boolean accountReady);
}
