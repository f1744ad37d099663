package com.sankuai.movie.pgc;

import rx.functions.Action1;

public final class DeleteErrorAction implements Action1 {
    public static final DeleteErrorAction INSTANCE = new DeleteErrorAction();

    @Override
    public final void call(Object obj) {
        DeleteCommentListener.ignoreDeleteError((Throwable) obj);
    }
}
