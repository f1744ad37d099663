/*
 * Turns view clicks into calls to the static VerifierFactory.Verifier.handleClick, passing it the
 * presenter fixed at construction and the clicked view.
 */
package com.meituan.passport.callback;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {

    public final VerifierFactory.Verifier presenter;

    public PresenterClickListener(VerifierFactory.Verifier presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        VerifierFactory.Verifier.handleClick(presenter, v);
    }
}
