/*
 * Rx Action1 that forwards each NodeCinema to OrderDetailActivity.openCinemaDetail, so a stream of
 * cinemas drives the activity's detail-page opening.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;

import rx.functions.Action1;

/**
 * Opens the cinema's page by poi and id.
 */
final class OpenCinemaDetailAction implements Action1<NodeCinema> {
    private final OrderDetailActivity activity;

    OpenCinemaDetailAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(NodeCinema value) {
        activity.openCinemaDetail(value);
    }
}
