/*
 * Rx Action1 that hands each link string to OrderDetailActivity.openLinkIfPresent as the stream
 * emits it.
 */
package com.sankuai.movie.order;

import rx.functions.Action1;

/**
 * Opens the link.
 */
final class OpenLinkAction implements Action1<String> {
    private final OrderDetailActivity activity;

    OpenLinkAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String value) {
        activity.openLinkIfPresent(value);
    }
}
