/*
 * Receives the outcome of an approve request from CommentApproveHelper (true after an approval,
 * false after a cancel) and passes it, with the reply fixed at construction, to the reply
 * adapter's trackApprove.
 */
package com.sankuai.movie.movie.moviedetail;

import com.meituan.movie.model.datarequest.movie.bean.CommentReply;

public final class ReplyApproveCallback implements CommentApproveHelper.ApproveResultCallback {

    public final MovieCommentReplyFragment.ReplyAdapter adapter;
    public final CommentReply reply;

    public ReplyApproveCallback(MovieCommentReplyFragment.ReplyAdapter replyAdapter, CommentReply commentReply) {
        this.adapter = replyAdapter;
        this.reply = commentReply;
    }

    @Override // com.sankuai.movie.movie.moviedetail.CommentApproveHelper.ApproveResultCallback
    public final void onResult(boolean isApprove) {
        this.adapter.trackApprove(this.reply, isApprove);
    }
}
