package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

/**
 * Bound to one reply; the long click is reported as consumed after replyToComment runs.
 */
public final class CommentLongClickListener implements View.OnLongClickListener {

    public final ReplyListFragment.ReplyListAdapter controller;
    public final CommentReply reply;

    public CommentLongClickListener(final ReplyListFragment.ReplyListAdapter controller,
            final CommentReply reply) {
        this.controller = controller;
        this.reply = reply;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.controller.replyToComment(this.reply, view);
        return true;
    }
}
