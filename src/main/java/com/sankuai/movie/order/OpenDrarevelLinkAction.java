/*
 * Rx Action1 that hands each link string to OrderDetailActivity.openDrarevelLink as the stream
 * emits it.
 */
package com.sankuai.movie.order;

import rx.functions.Action1;

/**
 * Opens the link.
 */
final class OpenDrarevelLinkAction implements Action1<String> {
    private final OrderDetailActivity activity;

    OpenDrarevelLinkAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String value) {
        activity.openDrarevelLink(value);
    }
}
