/*
 * Stateless listener shared through INSTANCE; it returns handleLongClick's result, which tells
 * Android whether the long click was consumed.
 */
package com.meituan.passport.view;

import android.view.View;

public final class VerificationLongClickListener implements View.OnLongClickListener {
    public static final VerificationLongClickListener INSTANCE = new VerificationLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return VerificationFrameView.handleLongClick(view);
    }
}
