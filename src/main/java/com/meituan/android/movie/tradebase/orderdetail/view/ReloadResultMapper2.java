package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

/**
 * Maps each trigger to captureParams. Any non-null emission fails the Void cast.
 */
public final class ReloadResultMapper2 implements Func1 {
    public final CommentPublishView publishView;

    public ReloadResultMapper2(CommentPublishView commentPublishView) {
        this.publishView = commentPublishView;
    }

    @Override
    public final Object call(Object obj) {
        return this.publishView.captureParams((Void) obj);
    }
}
