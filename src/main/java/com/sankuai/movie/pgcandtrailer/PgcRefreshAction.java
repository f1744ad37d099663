/*
 * RxJava Action0 that, each time it runs, calls resetAfterCommit on the PgcCommentFragment given
 * at construction.
 */
package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action0;

public final class PgcRefreshAction implements Action0 {
    public final PgcCommentFragment presenter;

    public PgcRefreshAction(PgcCommentFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.resetAfterCommit();
    }
}
