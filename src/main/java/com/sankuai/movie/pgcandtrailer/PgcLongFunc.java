package com.sankuai.movie.pgcandtrailer;

import rx.functions.Func1;

/**
 * Passes each Long tick of the play-time counter while owner is muted.
 */
public final class PgcLongFunc implements Func1 {
    public final PGCOrTrailerActivity owner;

    public PgcLongFunc(PGCOrTrailerActivity owner2) {
        this.owner = owner2;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return Boolean.valueOf(this.owner.muted);
    }
}
