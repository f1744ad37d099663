package com.sankuai.movie.movie.moviedetail;

import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

/**
 * Position and reply are fixed at creation; run() passes them to callDoDelete at whatever later
 * time it executes.
 */
public final class CommentDeferredRunnable implements Runnable {

    public final ReplyListFragment.ReplyListAdapter controller;
    public final int position;
    public final CommentReply reply;

    public CommentDeferredRunnable(final ReplyListFragment.ReplyListAdapter controller,
            final int position, final CommentReply reply) {
        this.controller = controller;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public final void run() {
        ReplyListFragment.ReplyListAdapter.callDoDelete(this.controller, this.position, this.reply);
    }
}
