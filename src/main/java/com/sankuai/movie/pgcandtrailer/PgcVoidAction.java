/*
 * Rx action that forwards each emitted value to the captured activity's onRefreshClick.
 */
package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action1;

public final class PgcVoidAction implements Action1 {
    public final PGCOrTrailerActivity activity;

    public PgcVoidAction(PGCOrTrailerActivity activity2) {
        this.activity = activity2;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The cast to Void means the source may emit only null; any other object throws
        // ClassCastException.
        this.activity.onRefreshClick((Void) obj);
    }
}
