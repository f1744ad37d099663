package com.sankuai.movie.pgc;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public final PgcDetailPresenter presenter;

    public ErrorAction(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.forwardCommentError(this.presenter, (Throwable) obj);
    }
}
