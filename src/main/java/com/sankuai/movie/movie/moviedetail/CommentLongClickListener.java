package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

/**
 * Bound to one reply; the boolean from replyToComment is returned as the long-click consumed flag
 * Android expects.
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
        return ReplyListFragment.ReplyListAdapter.replyToComment(this.controller, this.reply, view);
    }
}
