package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

/**
 * Error handler: every Throwable from the stream goes to showSubmitError on the captured view.
 */
public final class ErrorConsumer implements Action1 {
    public final CommentPublishView publishView;

    public ErrorConsumer(CommentPublishView commentPublishView) {
        this.publishView = commentPublishView;
    }

    @Override
    public final void call(Object obj) {
        this.publishView.showSubmitError((Throwable) obj);
    }
}
