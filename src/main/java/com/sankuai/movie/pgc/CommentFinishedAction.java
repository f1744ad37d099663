package com.sankuai.movie.pgc;

import rx.functions.Action0;

public final class CommentFinishedAction implements Action0 {
    public final PgcDetailPresenter presenter;

    public CommentFinishedAction(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.presenter.onCommentFinished();
    }
}
