/*
 * Adapts DialogInterface.OnClickListener to the fragment's static handleDialogClick, passing the
 * held fragment together with the dialog and the index of the pressed button.
 */
package com.meituan.passport.login.fragment;

public final class DynamicAccountDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final DynamicAccountLoginFragment fragment;

    public DynamicAccountDialogClickListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        DynamicAccountLoginFragment.handleDialogClick(fragment, dialog, which);
    }
}
