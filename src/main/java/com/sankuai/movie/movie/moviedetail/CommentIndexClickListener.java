package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

/**
 * Holds the reply and its list position fixed when bound; a click calls callOnMoreMenuClick with them
 * and the clicked view.
 */
public final class CommentIndexClickListener implements View.OnClickListener {

    public final ReplyListFragment.ReplyListAdapter controller;
    public final CommentReply reply;
    public final int position;

    public CommentIndexClickListener(final ReplyListFragment.ReplyListAdapter controller,
            final CommentReply reply, final int position) {
        this.controller = controller;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReplyListFragment.ReplyListAdapter.callOnMoreMenuClick(this.controller, this.reply, this.position, view);
    }
}
