/*
 * Serves as a YodaResumeHandler2.ResumeRequester over a stored Observable: each submit passes it,
 * the request code and the token to VerifierFactory.Verifier.resumeRequest and returns that
 * result.
 */
package com.meituan.passport.callback;

import com.meituan.passport.handler.resume.YodaResumeHandler2;

import rx.Observable;

public final class PresenterResumeCallback implements YodaResumeHandler2.ResumeRequester {

    public final Observable observable;

    public PresenterResumeCallback(Observable observable) {
        this.observable = observable;
    }

    @Override
    public final Observable submit(String requestCode, String token) {
        return VerifierFactory.Verifier.resumeRequest(observable, requestCode, token);
    }
}
