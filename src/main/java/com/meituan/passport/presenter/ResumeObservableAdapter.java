/*
 * Lets YodaResumeHandler2 resubmit a login. submit forwards its two strings to
 * LoginCodeTask.requestLogin for the stored task and returns that Observable.
 */
package com.meituan.passport.presenter;

import com.meituan.passport.handler.resume.YodaResumeHandler2;

import rx.Observable;

public final class ResumeObservableAdapter implements YodaResumeHandler2.ResumeRequester {
    public final LoginCodeTask task;

    public ResumeObservableAdapter(LoginCodeTask task) {
        this.task = task;
    }

    @Override
    public final Observable submit(String str, String str2) {
        return LoginCodeTask.requestLogin(this.task, str, str2);
    }
}
