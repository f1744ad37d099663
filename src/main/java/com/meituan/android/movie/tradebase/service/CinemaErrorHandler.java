/*
 * Passes each Throwable it receives, together with the target captured at construction, to
 * MovieCinemaService.attachErrorCause.
 */
package com.meituan.android.movie.tradebase.service;

import rx.functions.Action1;

public final class CinemaErrorHandler implements Action1<Throwable>
{
    public final Object target;

    public CinemaErrorHandler(Object target)
    {
        this.target = target;
    }

    @Override
    public void call(Throwable throwable)
    {
        MovieCinemaService.attachErrorCause(target, throwable);
    }
}
