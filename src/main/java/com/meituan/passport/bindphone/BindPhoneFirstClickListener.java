/*
 * Click listener that passes the clicked view, together with its host and BindStep, to
 * BindPhoneNavigationListener.onDynamicBindClick.
 */
package com.meituan.passport.bindphone;

import android.view.View;

public final class BindPhoneFirstClickListener implements View.OnClickListener {
    public BindPhoneFirstClickListener(BindPhoneNavigationListener host, BindStep bindStep) {
        this.host = host;
        this.presenter = bindStep;
    }

    @Override
    public final void onClick(View view) {
        BindPhoneNavigationListener.onDynamicBindClick(this.host, this.presenter, view);
    }

    public final BindPhoneNavigationListener host;
    public final BindStep presenter;
}
