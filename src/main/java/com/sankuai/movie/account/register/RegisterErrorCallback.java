package com.sankuai.movie.account.register;

import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.net.ApiRequest;

/**
 * A sign-up that could not be sent: the network error is shown and a new captcha loaded.
 */
final class RegisterErrorCallback implements ApiRequest.ErrorListener {
    private final NoSmsRegister activity;

    RegisterErrorCallback(NoSmsRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils.makeText(activity, R.string.networkerror).show();
        activity.loadCaptcha();
    }
}
