/*
 * View click listener that sends every click to the static
 * DynamicAccountLoginFragment.handleFourthClick, passing along the held fragment and the clicked
 * view.
 */
package com.meituan.passport.login.fragment;

public final class DynamicAccountFourthClickListener implements android.view.View.OnClickListener {
    public final DynamicAccountLoginFragment fragment;

    public DynamicAccountFourthClickListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        DynamicAccountLoginFragment.handleFourthClick(fragment, view);
    }
}
