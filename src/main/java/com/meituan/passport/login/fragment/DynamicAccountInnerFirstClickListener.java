/*
 * Sends clicks to the static AgreementPrompt.handleFirstClick, passing the held AgreementPrompt
 * instance and the clicked view. The field is named fragment, but its type is the prompt, not
 * DynamicAccountLoginFragment.
 */
package com.meituan.passport.login.fragment;

/**
 * Click listener that forwards clicks to DynamicAccountLoginFragment.AgreementPrompt.handleFirstClick for the
 * held instance.
 */
public final class DynamicAccountInnerFirstClickListener implements android.view.View.OnClickListener {
    public final DynamicAccountLoginFragment.AgreementPrompt fragment;

    public DynamicAccountInnerFirstClickListener(DynamicAccountLoginFragment.AgreementPrompt fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        DynamicAccountLoginFragment.AgreementPrompt.handleFirstClick(fragment, view);
    }
}
