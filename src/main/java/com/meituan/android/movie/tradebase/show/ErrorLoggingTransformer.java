/*
 * Adapts a presenter and a tag into an Rx transformer. call casts the incoming Observable and
 * returns it with errors logged under that tag and resumed.
 */
package com.meituan.android.movie.tradebase.show;

import rx.Observable;

public final class ErrorLoggingTransformer implements Observable.Transformer {
    public final CinemaShowPresenter presenter;
    public final String tag;

    public ErrorLoggingTransformer(CinemaShowPresenter cinemaShowPresenter, String str) {
        this.presenter = cinemaShowPresenter;
        this.tag = str;
    }

    @Override
    public final Object call(Object obj) {
        return CinemaShowPresenter.dispatchOnErrorResume(this.presenter, this.tag, (Observable) obj);
    }
}
