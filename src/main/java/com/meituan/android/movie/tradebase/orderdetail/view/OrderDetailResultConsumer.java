package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;

import rx.functions.Action1;

/**
 * Passes each RedEnvelopBaseParams to reportFeedbackParams on the captured view. Other item types
 * fail with ClassCastException.
 */
public final class OrderDetailResultConsumer implements Action1 {
    public final CommentPublishView publishView;

    public OrderDetailResultConsumer(CommentPublishView commentPublishView) {
        this.publishView = commentPublishView;
    }

    @Override
    public final void call(Object obj) {
        this.publishView.reportFeedbackParams((OrderDetailPresenter.RedEnvelopBaseParams) obj);
    }
}
