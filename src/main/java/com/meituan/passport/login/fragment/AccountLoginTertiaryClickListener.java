package com.meituan.passport.login.fragment;

import com.meituan.passport.clickaction.ClickAction;

/**
 * ClickAction that forwards clicks to the handleTertiaryClick of the held
 * fragment.
 */
public final class AccountLoginTertiaryClickListener implements ClickAction {
    public final AccountLoginFragment fragment;

    public AccountLoginTertiaryClickListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.handleTertiaryClick(view);
    }
}
