/*
 * Click listener that passes the clicked view and its fragment to the static
 * BindPhoneMobileIndexFragment.reportPage.
 */
package com.meituan.passport.bindphone;

import android.view.View;

public final class BindPhoneMobileIndexClickListener implements View.OnClickListener {
    public BindPhoneMobileIndexClickListener(BindPhoneMobileIndexFragment bindPhoneMobileIndexFragment) {
        this.fragment = bindPhoneMobileIndexFragment;
    }

    @Override
    public final void onClick(View view) {
        BindPhoneMobileIndexFragment.reportPage(this.fragment, view);
    }

    public final BindPhoneMobileIndexFragment fragment;
}
