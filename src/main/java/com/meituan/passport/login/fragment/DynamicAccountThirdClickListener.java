/*
 * View click listener that sends every click to the static
 * DynamicAccountLoginFragment.handleThirdClick, together with the held fragment and the clicked
 * view.
 */
package com.meituan.passport.login.fragment;

public final class DynamicAccountThirdClickListener implements android.view.View.OnClickListener {
    public final DynamicAccountLoginFragment fragment;

    public DynamicAccountThirdClickListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        DynamicAccountLoginFragment.handleThirdClick(fragment, view);
    }
}
