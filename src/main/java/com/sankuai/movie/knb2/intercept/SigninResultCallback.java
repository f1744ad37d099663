/*
 * ActivityResultCallback that openSignin registers. It holds the handler, cache key and activity
 * captured at registration and forwards each result through
 * DrarevelSchemeHandler.dispatchSigninResult.
 */
package com.sankuai.movie.knb2.intercept;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

public final class SigninResultCallback implements ActivityResultCallback {
    public final DrarevelSchemeHandler handler;

    public final String key;
    public final AppCompatActivity activity;

    public SigninResultCallback(DrarevelSchemeHandler handler, String key, AppCompatActivity activity) {
        this.handler = handler;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The callback type is raw, so the result is cast to ActivityResult here.
        DrarevelSchemeHandler.dispatchSigninResult(this.handler, this.key, this.activity, (ActivityResult) result);
    }
}
