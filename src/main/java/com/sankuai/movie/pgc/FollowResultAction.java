package com.sankuai.movie.pgc;

import com.drarevel.rest.model.user.HandleResult;

import rx.functions.Action1;

public final class FollowResultAction implements Action1 {
    public final PgcDetailPresenter presenter;
    public final long id;

    public FollowResultAction(PgcDetailPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.forwardFollowResult(this.presenter, this.id, (HandleResult) obj);
    }
}
