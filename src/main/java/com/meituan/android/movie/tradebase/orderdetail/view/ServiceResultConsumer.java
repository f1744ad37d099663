package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.service.MovieOrderCommentService;

import rx.functions.Action1;

/**
 * Holds only the comment service, not a view. Each RedEnvelopBaseParams goes to
 * markViewed; other item types fail the cast.
 */
public final class ServiceResultConsumer implements Action1 {
    public final MovieOrderCommentService service;

    public ServiceResultConsumer(MovieOrderCommentService movieOrderCommentService) {
        this.service = movieOrderCommentService;
    }

    @Override
    public final void call(Object obj) {
        CommentPublishView.markViewed(this.service, (OrderDetailPresenter.RedEnvelopBaseParams) obj);
    }
}
