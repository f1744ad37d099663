/*
 * Error-resume function for a presenter. Each Throwable is passed with the stored tag to logError,
 * and the Observable it returns replaces the failed stream.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Func1;

public final class ErrorResumeFunc implements Func1 {
    public final CinemaShowPresenter presenter;
    public final String tag;

    public ErrorResumeFunc(CinemaShowPresenter cinemaShowPresenter, String str) {
        this.presenter = cinemaShowPresenter;
        this.tag = str;
    }

    @Override
    public final Object call(Object obj) {
        return CinemaShowPresenter.dispatchLogError(this.presenter, this.tag, (Throwable) obj);
    }
}
