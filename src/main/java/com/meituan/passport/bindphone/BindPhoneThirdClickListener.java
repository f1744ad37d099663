package com.meituan.passport.bindphone;

import android.view.View;

public final class BindPhoneThirdClickListener implements View.OnClickListener {
    /**
     * Holds the host and step so a click can call onDynamicVerifyClick with them.
     */
    public BindPhoneThirdClickListener(BindPhoneActivity$1 bindPhoneActivity$1, BindStep bindStep) {
        this.host = bindPhoneActivity$1;
        this.presenter = bindStep;
    }

    @Override
    public final void onClick(View view) {
        BindPhoneActivity$1.onDynamicVerifyClick(this.host, this.presenter, view);
    }

    public final BindPhoneActivity$1 host;
    public final BindStep presenter;
}
