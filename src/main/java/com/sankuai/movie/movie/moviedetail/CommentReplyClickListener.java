/*
 * Binds one reply to a click: the click passes that reply and the clicked view to the adapter's
 * copyReplyContent.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

public final class CommentReplyClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; only the view argument changes from click to click.
     */
    public final ReplyListFragment.ReplyListAdapter controller;
    public final CommentReply reply;

    public CommentReplyClickListener(final ReplyListFragment.ReplyListAdapter controller,
            final CommentReply reply) {
        this.controller = controller;
        this.reply = reply;
    }

    @Override
    public final void onClick(View view) {
        this.controller.copyReplyContent(this.reply, view);
    }
}
