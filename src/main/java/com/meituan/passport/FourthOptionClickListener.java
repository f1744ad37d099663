/*
 * Click listener that passes each click, with the clicked view, to
 * LoginActivity$1.onFourthOptionClick together with the owner given at construction.
 */
package com.meituan.passport;

import android.view.View;

public final class FourthOptionClickListener implements View.OnClickListener {
    public final LoginActivity$1 owner;

    public FourthOptionClickListener(LoginActivity$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity$1.onFourthOptionClick(this.owner, view);
    }
}
