/*
 * Action1 given to the reply subscription. It casts the result to NewsComment for
 * ReplySubmitListener, which shows a success message, prepends the comment and resets input to
 * top-level mode.
 */
package com.sankuai.movie.community;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

import rx.functions.Action1;

public final class ReplySuccessAction implements Action1 {
    public final NewsCommentFragment.ReplySubmitListener listener;

    public ReplySuccessAction(NewsCommentFragment.ReplySubmitListener replySubmitListener) {
        this.listener = replySubmitListener;
    }

    @Override
    public final void call(Object obj) {
        NewsCommentFragment.ReplySubmitListener.dispatchReplySuccess(this.listener, (NewsComment) obj);
    }
}
