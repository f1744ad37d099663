package com.sankuai.movie.movie.moviedetail;

import rx.functions.Action0;

public final class SharePresenterRefreshAction implements Action0 {
    public final ReplyListFragment fragment;

    public SharePresenterRefreshAction(ReplyListFragment replyListFragment) {
        this.fragment = replyListFragment;
    }

    @Override
    public final void call() {
        this.fragment.refresh();
    }
}
