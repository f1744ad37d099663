package com.sankuai.movie.pgc;

import rx.functions.Action1;

public final class IntegerResultAction implements Action1 {
    public final PgcDetailPresenter presenter;
    public final long id;

    public IntegerResultAction(PgcDetailPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.forwardCelebrityFollowResult(this.presenter, this.id, (Integer) obj);
    }
}
