package com.meituan.passport.login.fragment;

import com.meituan.passport.clickaction.ClickAction;

/**
 * ClickAction that forwards clicks to AccountLoginFragment.handleTertiaryClick for the held
 * fragment.
 */
public final class AccountLoginTertiaryClickListener implements ClickAction {
    public final AccountLoginFragment fragment;

    public AccountLoginTertiaryClickListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        AccountLoginFragment.handleTertiaryClick(fragment, view);
    }
}
