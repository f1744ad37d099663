/*
 * Sends clicks to the static AgreementPrompt.handleSecondClick, passing the held AgreementPrompt
 * instance and the clicked view. The field is named fragment, but its type is the prompt, not
 * DynamicAccountLoginFragment.
 */
package com.meituan.passport.login.fragment;

/**
 * Click listener that forwards clicks to DynamicAccountLoginFragment.AgreementPrompt.handleSecondClick for the
 * held instance.
 */
public final class DynamicAccountInnerSecondClickListener implements android.view.View.OnClickListener {
    public final DynamicAccountLoginFragment.AgreementPrompt fragment;

    public DynamicAccountInnerSecondClickListener(DynamicAccountLoginFragment.AgreementPrompt fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        DynamicAccountLoginFragment.AgreementPrompt.handleSecondClick(fragment, view);
    }
}
