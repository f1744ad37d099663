package com.meituan.passport.login.fragment;

import com.meituan.passport.clickaction.ClickAction;

/**
 * ClickAction that forwards clicks to the handleSecondaryClick of the held
 * fragment.
 */
public final class MobileIndexSecondaryClickListener implements ClickAction {
    public final MobileIndexFragment fragment;

    public MobileIndexSecondaryClickListener(MobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.handleSecondaryClick(view);
    }
}
