package com.sankuai.movie.pgc;

import rx.functions.Action1;

public final class FollowErrorAction implements Action1 {
    public final PgcDetailPresenter presenter;

    public FollowErrorAction(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.forwardFollowError(this.presenter, (Throwable) obj);
    }
}
