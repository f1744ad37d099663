/*
 * Action1 given to the reply subscription. It casts the error to Throwable for
 * ReplySubmitListener, which shows a comment or reply failure message based on the reply target.
 */
package com.sankuai.movie.community;

import rx.functions.Action1;

public final class ReplyFailureAction implements Action1 {
    public final NewsCommentFragment.ReplySubmitListener listener;

    public ReplyFailureAction(NewsCommentFragment.ReplySubmitListener replySubmitListener) {
        this.listener = replySubmitListener;
    }

    @Override
    public final void call(Object obj) {
        NewsCommentFragment.ReplySubmitListener.dispatchReplyFailure(this.listener, (Throwable) obj);
    }
}
