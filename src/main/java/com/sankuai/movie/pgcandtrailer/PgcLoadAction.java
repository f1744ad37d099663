/*
 * RxJava Action0 that, each time it runs, calls showCommentingHint on the PgcCommentFragment given
 * at construction.
 */
package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action0;

public final class PgcLoadAction implements Action0 {
    public final PgcCommentFragment presenter;

    public PgcLoadAction(PgcCommentFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.showCommentingHint();
    }
}
