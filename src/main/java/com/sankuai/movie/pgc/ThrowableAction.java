package com.sankuai.movie.pgc;

import rx.functions.Action1;

public final class ThrowableAction implements Action1 {
    public final PgcDetailPresenter presenter;

    public ThrowableAction(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        PgcDetailPresenter.forwardUnfollowError(this.presenter, (Throwable) obj);
    }
}
