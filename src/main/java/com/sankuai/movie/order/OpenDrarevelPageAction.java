/*
 * Rx Action1 that hands each page-scheme string to OrderDetailActivity.openDrarevelPage as the
 * stream emits it.
 */
package com.sankuai.movie.order;

import rx.functions.Action1;

/**
 * Opens the page scheme.
 */
final class OpenDrarevelPageAction implements Action1<String> {
    private final OrderDetailActivity activity;

    OpenDrarevelPageAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String value) {
        activity.openDrarevelPage(value);
    }
}
