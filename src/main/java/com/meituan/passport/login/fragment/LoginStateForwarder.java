/*
 * Turns validity changes from an InputValidator into button state: each new state goes, with the
 * stored fragment, to its static setButtonEnabled.
 */
package com.meituan.passport.login.fragment;

import com.meituan.passport.input.InputValidator;

public final class LoginStateForwarder implements InputValidator {
    public final RecommendLoginFragment fragment;

    public LoginStateForwarder(RecommendLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValidityChanged(boolean state) {
        RecommendLoginFragment.setButtonEnabled(fragment, state);
    }
}
