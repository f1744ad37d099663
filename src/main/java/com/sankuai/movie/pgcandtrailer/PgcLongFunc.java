package com.sankuai.movie.pgcandtrailer;

import rx.functions.Func1;

/**
 * Maps each Long tick through mapInterval for owner and emits the result unchanged.
 */
public final class PgcLongFunc implements Func1 {
    public final PGCOrTrailerActivity.IntervalCallback owner;

    public PgcLongFunc(PGCOrTrailerActivity.IntervalCallback owner2) {
        this.owner = owner2;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return PGCOrTrailerActivity.IntervalCallback.mapInterval(this.owner, (Long) obj);
    }
}
