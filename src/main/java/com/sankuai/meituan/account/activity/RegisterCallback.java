package com.sankuai.meituan.account.activity;

import android.text.TextUtils;

import com.meituan.movie.model.datarequest.account.bean.LoginInfo;
import com.sankuai.movie.account.listener.RegisterActionListener;

/**
 * The sign-up screen's hearing of RegisterService: a step's start shows its progress and its end
 * closes it; a success moves on to the next step; a failure is logged and the server's refusal
 * shown as a popup.
 */
final class RegisterCallback implements RegisterActionListener {
    private final Register activity;

    RegisterCallback(Register activity, Register unused) {
        this.activity = activity;
    }

    @Override
    public void onStart(String action) {
        Register.showProgressFor(activity, action);
    }

    @Override
    public void onSuccess(String action, LoginInfo user) {
        Register.onActionSuccess(activity, action, user);
    }

    @Override
    public void onFailure(String action, Exception error) {
        Register.logError(activity, error);
        if (!TextUtils.isEmpty(error.getMessage())) {
            Register.showMessage(activity, 0, error.getMessage());
        }
    }

    @Override
    public void onFinish(String action) {
        Register.dismissProgress(activity);
    }
}
