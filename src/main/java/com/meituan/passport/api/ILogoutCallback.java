package com.meituan.passport.api;

/**
 * Told whether a logout went through.
 */
public interface ILogoutCallback {
    void onSuccess();

    void onFailed();
}
