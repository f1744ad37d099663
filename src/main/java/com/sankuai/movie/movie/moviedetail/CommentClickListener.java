/*
 * Ties a plain click on a view to one reply by passing that reply and the clicked view to the
 * adapter's onReplyLongClick.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

public final class CommentClickListener implements View.OnClickListener {

    /**
     * Both fields are fixed at construction, so each bound view needs its own instance.
     */
    public final ReplyListFragment.ReplyListAdapter controller;
    public final CommentReply reply;

    public CommentClickListener(final ReplyListFragment.ReplyListAdapter controller,
            final CommentReply reply) {
        this.controller = controller;
        this.reply = reply;
    }

    @Override
    public final void onClick(View view) {
        this.controller.onReplyLongClick(this.reply, view);
    }
}
