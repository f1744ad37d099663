/*
 * Click listener that passes the clicked view, together with its host and BindStep, to
 * BindPhoneNavigationListener.onOperatorBindClick.
 */
package com.meituan.passport.bindphone;

import android.view.View;

public final class BindPhoneSecondClickListener implements View.OnClickListener {
    public BindPhoneSecondClickListener(BindPhoneNavigationListener host, BindStep bindStep) {
        this.host = host;
        this.presenter = bindStep;
    }

    @Override
    public final void onClick(View view) {
        BindPhoneNavigationListener.onOperatorBindClick(this.host, this.presenter, view);
    }

    public final BindPhoneNavigationListener host;
    public final BindStep presenter;
}
