package com.sankuai.movie.movie.moviedetail;

import rx.functions.Action1;

public final class SharePresenterErrorAction implements Action1 {
    public final ReplyListFragment fragment;

    public SharePresenterErrorAction(ReplyListFragment replyListFragment) {
        this.fragment = replyListFragment;
    }

    @Override
    public final void call(Object obj) {
        ReplyListFragment.callOnSubmitError(this.fragment, (Throwable) obj);
    }
}
