/*
 * RxJava error callback that casts the value to Throwable and passes it, with the held params map,
 * to DeleteCommentListener.onDeleteError.
 */
package com.sankuai.movie.pgcandtrailer;

import java.util.HashMap;

import rx.functions.Action1;

public final class PgcErrorParamsAction implements Action1 {
    public final HashMap params;

    public PgcErrorParamsAction(HashMap hashMap) {
        this.params = hashMap;
    }

    @Override
    public void call(Object o) {
        DeleteCommentListener.onDeleteError(params, (Throwable) o);
    }
}
