/*
 * Adapts the ErrorListener callback to the static VerifierFactory.Verifier.handleFailure, passing
 * along the stored presenter, the exception and the forFuture flag.
 */
package com.meituan.passport.callback;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.callback.ErrorListener;

public final class PresenterErrorHandler implements ErrorListener {

    public final VerifierFactory.Verifier presenter;

    public PresenterErrorHandler(VerifierFactory.Verifier presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean onError(ApiException exception, boolean forFuture) {
        // Returns handleFailure's boolean unchanged as this listener's result.
        return VerifierFactory.Verifier.handleFailure(presenter, exception, forFuture);
    }
}
