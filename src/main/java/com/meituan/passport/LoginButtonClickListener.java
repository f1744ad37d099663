/*
 * Click listener that captures a LoginActivity, a DynamicPageType and two strings when built. On
 * every click it hands all four, plus the clicked view, to the static
 * LoginActivity.onLoginButtonClick, so one instance always reports the same page type and texts.
 */
package com.meituan.passport;

import android.view.View;

import com.meituan.passport.login.DynamicPageType;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final DynamicPageType pageType;
    public final String firstText;
    public final String secondText;

    public LoginButtonClickListener(LoginActivity loginActivity, DynamicPageType dynamicPageType, String firstText, String secondText) {
        this.activity = loginActivity;
        this.pageType = dynamicPageType;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.onLoginButtonClick(this.activity, this.pageType, this.firstText, this.secondText, view);
    }
}
