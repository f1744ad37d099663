package com.sankuai.movie.pgc;

import rx.functions.Action0;

public final class CommentHelperAction implements Action0 {
    public static final CommentHelperAction INSTANCE = new CommentHelperAction();

    @Override // rx.functions.Action0
    public final void call() {
        DeleteCommentListener.noopDeleteComplete();
    }
}
