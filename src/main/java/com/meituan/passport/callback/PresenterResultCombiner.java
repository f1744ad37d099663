/*
 * Serves as an RxJava Func2 that merges two emitted values into a request through
 * VerifierFactory.Verifier.buildRequest, using the captured presenter and params map.
 */
package com.meituan.passport.callback;

import java.util.Map;

import rx.functions.Func2;

public final class PresenterResultCombiner implements Func2 {

    public final VerifierFactory.Verifier presenter;
    public final Map params;

    public PresenterResultCombiner(VerifierFactory.Verifier presenter, Map params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final Object call(Object s, Object s2) {
        // Both arguments must be Strings or null, or the casts throw ClassCastException.
        return VerifierFactory.Verifier.buildRequest(presenter, params, (String) s, (String) s2);
    }
}
