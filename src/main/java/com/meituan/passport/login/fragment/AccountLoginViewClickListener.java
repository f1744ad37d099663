package com.meituan.passport.login.fragment;

/**
 * Click listener that forwards each view click to the handleViewClick of the
 * held fragment.
 */
public final class AccountLoginViewClickListener implements android.view.View.OnClickListener {
    public final AccountLoginFragment fragment;

    public AccountLoginViewClickListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.handleViewClick(view);
    }
}
