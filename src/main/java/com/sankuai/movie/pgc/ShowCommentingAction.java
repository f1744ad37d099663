package com.sankuai.movie.pgc;

import rx.functions.Action0;

public final class ShowCommentingAction implements Action0 {
    public final PgcDetailPresenter presenter;

    public ShowCommentingAction(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.presenter.showCommenting();
    }
}
