package com.meituan.android.yoda.interfaces;

import android.os.Bundle;

import com.meituan.android.yoda.retrofit.Error;

/**
 * How a verify page's check ends, for its host: the server names a next verify type (onNextStep),
 * the page asks for another page (onSwitchPage, its type and arguments), the check passed with the
 * business's response code, the user cancelled, or it failed.
 */
public interface VerifyCallback {
    void onNextStep(String requestCode, int type, Bundle extras);

    void onSwitchPage(String requestCode, int type, Bundle extras);

    void onSuccess(String requestCode, String responseCode);

    void onCancel(String requestCode);

    void onError(String requestCode, Error error);
}
