package com.sankuai.movie.account;

import android.graphics.Bitmap;

import com.drarevel.android.image.service.BitmapCallback;

/**
 * Ends the sign-in screen's captcha load, loaded or not, so the next tap loads a new one.
 */
final class CaptchaLoadCallback extends BitmapCallback {
    private final Login login;

    CaptchaLoadCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        login.hideCaptchaLoading();
    }

    @Override
    public void onError(Exception e) {
        login.hideCaptchaLoading();
    }
}
