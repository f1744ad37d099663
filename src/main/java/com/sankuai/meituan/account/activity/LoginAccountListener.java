package com.sankuai.meituan.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.account.listener.AccountListener;

/**
 * The sign-in screen's hearing of the account service: while a sign-in is pending the button
 * waits and the progress shows; its success closes the screen with RESULT_OK; a refusal shows the
 * server's message and the screen can be used again.
 */
final class LoginAccountListener implements AccountListener {
    private final Login activity;

    LoginAccountListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String path) {
        // A closed screen's listener stays with the service; its views are gone.
        if (activity.loginButton == null) {
            return;
        }
        activity.isPending = true;
        activity.hasValidationError = false;
        activity.loginButton.setEnabled(false);
        activity.loginProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String path) {
        activity.isPending = false;
        activity.setResult(Login.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String path, String message) {
        activity.isPending = false;
        if (activity.loginButton == null) {
            return;
        }
        activity.loginButton.setEnabled(true);
        activity.loginProgress.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }
}
