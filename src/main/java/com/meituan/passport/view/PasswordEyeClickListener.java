/*
 * Bound to one PassportPasswordEye, it hands every click, with the clicked view, to the static
 * PassportPasswordEye.handleEyeClick.
 */
package com.meituan.passport.view;

import android.view.View;

public final class PasswordEyeClickListener implements View.OnClickListener {
    public final PassportPasswordEye eyeView;

    public PasswordEyeClickListener(PassportPasswordEye eyeView) {
        this.eyeView = eyeView;
    }

    @Override
    public final void onClick(View view) {
        PassportPasswordEye.handleEyeClick(eyeView, view);
    }
}
