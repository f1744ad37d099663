/*
 * Click listener that passes each click, with the clicked view, to
 * LoginActivity$1.onSecondOptionClick together with the owner given at construction.
 */
package com.meituan.passport;

import android.view.View;

public final class SecondOptionClickListener implements View.OnClickListener {
    public final LoginActivity$1 owner;

    public SecondOptionClickListener(LoginActivity$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity$1.onSecondOptionClick(this.owner, view);
    }
}
