package com.meituan.passport.outer;

import android.view.View;

import com.meituan.passport.clickaction.ClickAction;

public final class OuterLoginClickListener implements ClickAction {

    public final OuterMobileIndexFragment fragment;

    public OuterLoginClickListener(OuterMobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards login clicks to the fragment's handler, along with the fragment it was
        // built with.
        fragment.onLoginClick(view);
    }
}
