/*
 * Click listener that routes each view click, together with the held PresenterErrorAction, into
 * its static dispatchClick so the action can respond to it.
 */
package com.meituan.passport.dialogs;

import android.view.View;

public final class PassportDialogClickListener implements View.OnClickListener {
    public final PresenterErrorAction action;

    public PassportDialogClickListener(PresenterErrorAction presenterErrorAction) {
        this.action = presenterErrorAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresenterErrorAction.dispatchClick(this.action, view);
    }
}
