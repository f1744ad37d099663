/*
 * Bridges the untyped Callback2 result to VerifierFactory.Verifier.handleResult, together with the
 * presenter stored at construction.
 */
package com.meituan.passport.callback;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.pojo.BaseResult;

public final class PresenterResultCallback implements Callback2 {

    public final VerifierFactory.Verifier presenter;

    public PresenterResultCallback(VerifierFactory.Verifier presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object o) {
        // The cast lets null through, but a result of any type other than BaseResult throws
        // ClassCastException here.
        VerifierFactory.Verifier.handleResult(presenter, (BaseResult) o);
    }
}
