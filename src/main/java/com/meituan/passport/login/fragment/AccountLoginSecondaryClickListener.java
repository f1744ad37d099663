package com.meituan.passport.login.fragment;

import com.meituan.passport.clickaction.ClickAction;

/**
 * ClickAction that forwards clicks to the handleSecondaryClick of the held
 * fragment.
 */
public final class AccountLoginSecondaryClickListener implements ClickAction {
    public final AccountLoginFragment fragment;

    public AccountLoginSecondaryClickListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.handleSecondaryClick(view);
    }
}
