package com.sankuai.movie.account.register;

import com.sankuai.movie.net.ApiRequest;

/**
 * A username check that failed says nothing about the name: any verdict shown before stays, and
 * the sign-up answer will tell.
 */
final class UsernameCheckErrorCallback implements ApiRequest.ErrorListener {
    private final NoSmsRegister activity;

    UsernameCheckErrorCallback(NoSmsRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
    }
}
