/*
 * Click listener that passes the clicked view, together with its host and BindStep, to
 * BindPhoneNavigationListener.onChinaMobileClick.
 */
package com.meituan.passport.bindphone;

import android.view.View;

public final class BindPhoneFourthClickListener implements View.OnClickListener {
    public BindPhoneFourthClickListener(BindPhoneNavigationListener host, BindStep bindStep) {
        this.host = host;
        this.presenter = bindStep;
    }

    @Override
    public final void onClick(View view) {
        BindPhoneNavigationListener.onChinaMobileClick(this.host, this.presenter, view);
    }

    public final BindPhoneNavigationListener host;
    public final BindStep presenter;
}
