package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.service.MovieOrderCommentService;

import rx.functions.Func1;

/**
 * Maps each RedEnvelopBaseParams to the result of uploadCommentRequest with the captured service.
 * Other item types fail the cast.
 */
public final class ServiceResultMapper implements Func1 {
    public final MovieOrderCommentService service;

    public ServiceResultMapper(MovieOrderCommentService movieOrderCommentService) {
        this.service = movieOrderCommentService;
    }

    @Override
    public final Object call(Object obj) {
        return CommentPublishView.uploadCommentRequest(this.service, (OrderDetailPresenter.RedEnvelopBaseParams) obj);
    }
}
