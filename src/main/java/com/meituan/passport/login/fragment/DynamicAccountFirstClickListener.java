/*
 * ClickAction that forwards each click to the static DynamicAccountLoginFragment.handleFirstClick,
 * passing the held fragment as the first argument and the clicked view.
 */
package com.meituan.passport.login.fragment;

import com.meituan.passport.clickaction.ClickAction;

public final class DynamicAccountFirstClickListener implements ClickAction {
    public final DynamicAccountLoginFragment fragment;

    public DynamicAccountFirstClickListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        DynamicAccountLoginFragment.handleFirstClick(fragment, view);
    }
}
