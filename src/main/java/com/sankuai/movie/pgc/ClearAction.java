package com.sankuai.movie.pgc;

import rx.functions.Action0;

public final class ClearAction implements Action0 {
    public static final ClearAction INSTANCE = new ClearAction();

    @Override // rx.functions.Action0
    public final void call() {
        DeleteCommentListener.noopDeleteAction();
    }
}
