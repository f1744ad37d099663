/*
 * Rx Action0 passed to the reply subscription. Each call asks the owning fragment to show its
 * commenting progress, which it does only while attached.
 */
package com.sankuai.movie.community;

import rx.functions.Action0;

public final class CommentingTipAction implements Action0 {
    public final NewsCommentFragment owner;

    public CommentingTipAction(NewsCommentFragment newsCommentFragment) {
        this.owner = newsCommentFragment;
    }

    @Override
    public final void call() {
        this.owner.showCommentingTip();
    }
}
