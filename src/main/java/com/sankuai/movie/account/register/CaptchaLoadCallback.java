package com.sankuai.movie.account.register;

import android.graphics.Bitmap;

import com.drarevel.android.image.service.BitmapCallback;

/**
 * Ends the sign-up screen's captcha load, loaded or not, so a tap can load a new one.
 */
final class CaptchaLoadCallback extends BitmapCallback {
    private final NoSmsRegister activity;

    CaptchaLoadCallback(NoSmsRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        activity.captchaLoading = false;
    }

    @Override
    public void onError(Exception e) {
        activity.captchaLoading = false;
    }
}
