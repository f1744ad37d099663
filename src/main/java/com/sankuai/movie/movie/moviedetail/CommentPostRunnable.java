package com.sankuai.movie.movie.moviedetail;

import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

/**
 * Position and reply are fixed at construction; run() hands them to callDoSpam whenever the
 * runnable is executed.
 */
public final class CommentPostRunnable implements Runnable {

    public final ReplyListFragment.ReplyListAdapter controller;
    public final int position;
    public final CommentReply reply;

    public CommentPostRunnable(final ReplyListFragment.ReplyListAdapter controller,
            final int position, final CommentReply reply) {
        this.controller = controller;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public final void run() {
        ReplyListFragment.ReplyListAdapter.callDoSpam(this.controller, this.position, this.reply);
    }
}
