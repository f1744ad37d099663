/*
 * Rx Func1 that maps each Void click on the bound SessionView to the RelatedShow that view holds,
 * read through the static SessionView.relatedShowOf accessor.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Func1;

public final class SessionClickMapper implements Func1<Void, MovieSeatInfo.RelatedShow> {
    public final SessionView view;

    public SessionClickMapper(SessionView view) {
        this.view = view;
    }

    @Override
    public MovieSeatInfo.RelatedShow call(Void click) {
        return SessionView.relatedShowOf(this.view, click);
    }
}
