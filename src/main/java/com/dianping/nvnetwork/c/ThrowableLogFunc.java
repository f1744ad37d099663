/*
 * Rx Func1 that passes each Throwable, with the held owner, to
 * BaseMovieDetailFragment.logThrowable and returns whatever that produces.
 */
package com.dianping.nvnetwork.c;

import rx.functions.Func1;

public final class ThrowableLogFunc implements Func1<Throwable, Object>
{
   public final BaseMovieDetailFragment owner;

    public ThrowableLogFunc(BaseMovieDetailFragment debugLog)
    {
        this.owner = debugLog;
    }

    @Override
    public Object call(Throwable p0)
    {
        return BaseMovieDetailFragment.logThrowable(owner, p0);
    }
}
