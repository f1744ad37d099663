package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

/**
 * Passes each emitted Long to applyCommentResult; the cast requires a stream of Long.
 */
public final class LongConsumer implements Action1 {
    public final CommentPublishView publishView;

    public LongConsumer(CommentPublishView commentPublishView) {
        this.publishView = commentPublishView;
    }

    @Override
    public final void call(Object obj) {
        this.publishView.applyCommentResult((Long) obj);
    }
}
