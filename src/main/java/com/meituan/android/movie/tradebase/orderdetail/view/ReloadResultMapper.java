package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

/**
 * Maps each trigger to validateComment. The Void cast means the source may only emit null.
 */
public final class ReloadResultMapper implements Func1 {
    public final CommentPublishView publishView;

    public ReloadResultMapper(CommentPublishView commentPublishView) {
        this.publishView = commentPublishView;
    }

    @Override
    public final Object call(Object obj) {
        return this.publishView.validateComment((Void) obj);
    }
}
