/*
 * Rx Func1 that passes each Long, with the held owner, to BaseMovieDetailFragment.logLong and
 * returns its result unchanged.
 */
package com.dianping.nvnetwork.c;

import rx.functions.Func1;

public final class LongLogFunc implements Func1<Long, Object>
{
   public final BaseMovieDetailFragment owner;

    public LongLogFunc(BaseMovieDetailFragment debugLog)
    {
        this.owner = debugLog;
    }

    @Override
    public Object call(Long p0)
    {
        return BaseMovieDetailFragment.logLong(owner, p0);
    }
}
