/*
 * Decides whether input counts as enabling by returning the result of
 * PassportMobileInputViewV2.checkLength for the wrapped input view, unchanged.
 */
package com.meituan.passport.view;

import android.text.Editable;

public final class PassportMobileInputListener implements PassportEditText.EnableController {
    public final PassportMobileInputViewV2 inputView;

    public PassportMobileInputListener(PassportMobileInputViewV2 inputView) {
        this.inputView = inputView;
    }

    @Override
    public final boolean isEnable(Editable input) {
        return PassportMobileInputViewV2.checkLength(inputView, input);
    }
}
