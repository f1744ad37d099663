package com.meituan.passport.login.fragment;

/**
 * Click listener that forwards clicks to DynamicAccountLoginFragment$5.handleSecondClick for the
 * held instance.
 */
public final class DynamicAccountInnerSecondClickListener implements android.view.View.OnClickListener {
    public final DynamicAccountLoginFragment$5 fragment;

    public DynamicAccountInnerSecondClickListener(DynamicAccountLoginFragment$5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        DynamicAccountLoginFragment$5.handleSecondClick(fragment, view);
    }
}
