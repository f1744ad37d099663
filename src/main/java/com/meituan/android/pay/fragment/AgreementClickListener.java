/*
 * Opens the no-password agreement's url in the activity of the given ConfirmPasswordFragment.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

import com.meituan.android.pay.model.bean.NoPasswordGuide;
import com.meituan.android.paybase.utils.PayUrlUtils;

/**
 * The no-password guide's agreement name: opens the agreement's link.
 */
final class AgreementClickListener implements View.OnClickListener {
    private final ConfirmPasswordFragment fragment;
    private final NoPasswordGuide guide;

    AgreementClickListener(ConfirmPasswordFragment fragment, NoPasswordGuide guide) {
        this.fragment = fragment;
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        // The guide's url and the fragment's activity are both read at click time, not at
        // construction.
        PayUrlUtils.openUrl(fragment.getActivity(), guide.getProcotolUrl());
    }
}
