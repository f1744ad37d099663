/*
 * Click listener that binds a LoginActivity$1 owner and a DynamicPageType when built. On each
 * click it hands both, with the clicked view, to LoginActivity$1.onPresenterClick; the field named
 * presenter holds that page type.
 */
package com.meituan.passport;

import android.view.View;

import com.meituan.passport.login.DynamicPageType;

public final class LoginPresenterClickListener implements View.OnClickListener {
    public final LoginActivity$1 owner;
    public final DynamicPageType presenter;

    public LoginPresenterClickListener(LoginActivity$1 owner, DynamicPageType dynamicPageType) {
        this.owner = owner;
        this.presenter = dynamicPageType;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity$1.onPresenterClick(this.owner, this.presenter, view);
    }
}
