/*
 * Stateless RxJava completion callback, shared through INSTANCE, that calls
 * DeleteCommentListener.dismissLoading.
 */
package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action0;

public final class PgcFinishAction implements Action0 {
    public static final PgcFinishAction INSTANCE = new PgcFinishAction();

    @Override
    public void call() {
        DeleteCommentListener.dismissLoading();
    }
}
