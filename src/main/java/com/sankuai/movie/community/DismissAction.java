package com.sankuai.movie.community;

import rx.functions.Action0;

public final class DismissAction implements Action0 {
    public final NewsCommentFragment fragment;

    public DismissAction(NewsCommentFragment newsCommentFragment) {
        this.fragment = newsCommentFragment;
    }

    @Override
    public final void call() {
        fragment.refreshContent();
    }
}
