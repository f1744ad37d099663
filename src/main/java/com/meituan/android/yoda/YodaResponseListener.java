package com.meituan.android.yoda;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Hears how a verification (captcha) asked for by a request code ends.
 */
public interface YodaResponseListener {
    void onYodaResponse(String requestCode, String responseCode);

    void onCancel(String requestCode);

    void onError(String requestCode, Error error);
}
