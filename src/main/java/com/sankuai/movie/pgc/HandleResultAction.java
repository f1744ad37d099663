package com.sankuai.movie.pgc;

import com.drarevel.rest.model.user.HandleResult;

import rx.functions.Action1;

public final class HandleResultAction implements Action1 {
    public final PgcDetailPresenter presenter;
    public final long id;

    public HandleResultAction(PgcDetailPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.forwardUnfollowResult(this.presenter, this.id, (HandleResult) obj);
    }
}
