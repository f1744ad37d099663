/*
 * Lets a ReplyListAdapter be handed to RxJava code that expects an Action0, with the adapter fixed
 * at construction.
 */
package com.sankuai.movie.movie.moviedetail;

import rx.functions.Action0;

/**
 * RxJava no-argument action that calls ReplyListAdapter.callOnSubmitRefresh on the held adapter.
 */
public final class CommentAction implements Action0 {
    /**
     * Passed as the only argument each time call runs.
     */
    public final ReplyListFragment.ReplyListAdapter controller;

    public CommentAction(final ReplyListFragment.ReplyListAdapter controller) {
        this.controller = controller;
    }

    @Override
    public final void call() {
        ReplyListFragment.ReplyListAdapter.callOnSubmitRefresh(this.controller);
    }
}
