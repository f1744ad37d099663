/*
 * View click listener that sends every click to the static
 * DynamicAccountLoginFragment.handleFifthClick, together with the held fragment and the clicked
 * view.
 */
package com.meituan.passport.login.fragment;

public final class DynamicAccountFifthClickListener implements android.view.View.OnClickListener {
    public final DynamicAccountLoginFragment fragment;

    public DynamicAccountFifthClickListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        DynamicAccountLoginFragment.handleFifthClick(fragment, view);
    }
}
