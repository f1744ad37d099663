/*
 * Rx callback that casts each emitted value to CinemaPointBean and forwards it to
 * dispatchShowCinemaPoint on the presenter captured at construction.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.model.CinemaPointBean;

import rx.functions.Action1;

public final class PointConsumer implements Action1 {

    public final CinemaShowPresenter presenter;
    
    public PointConsumer(final CinemaShowPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public final void call(final Object o) {
        // A value of any other type fails the cast.
        CinemaShowPresenter.dispatchShowCinemaPoint(this.presenter, (CinemaPointBean)o);
    }
}
