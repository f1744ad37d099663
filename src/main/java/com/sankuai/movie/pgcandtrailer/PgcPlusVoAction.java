/*
 * Stateless Rx action that passes each emitted PlusVo to the activity's static onPlusLoaded; the
 * single shared INSTANCE serves every subscriber.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.rest.model.pgc.PlusVo;

import rx.functions.Action1;

public final class PgcPlusVoAction implements Action1 {
    public static final PgcPlusVoAction INSTANCE = new PgcPlusVoAction();

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        PGCOrTrailerActivity.onPlusLoaded((PlusVo) obj);
    }
}
