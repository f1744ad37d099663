package com.sankuai.movie.movie.moviedetail;

import rx.functions.Action0;

public final class SharePresenterStartAction implements Action0 {
    public final ReplyListFragment fragment;

    public SharePresenterStartAction(ReplyListFragment replyListFragment) {
        this.fragment = replyListFragment;
    }

    @Override
    public final void call() {
        ReplyListFragment.callShowSubmitting(this.fragment);
    }
}
