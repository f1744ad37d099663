package com.sankuai.movie.movie.moviedetail;

import rx.functions.Action1;

public final class SharePresenterNextAction implements Action1 {
    public final ReplyListFragment fragment;

    public SharePresenterNextAction(ReplyListFragment replyListFragment) {
        this.fragment = replyListFragment;
    }

    @Override
    public final void call(Object obj) {
        ReplyListFragment.callOnSubmitSuccess(this.fragment, obj);
    }
}
