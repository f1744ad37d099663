/*
 * RxJava action that passes each emitted string to the order detail activity's
 * openSchemeIfPresent, through the activity given at construction.
 */
package com.sankuai.movie.order;

import rx.functions.Action1;

/**
 * Opens the scheme.
 */
final class OpenSchemeAction implements Action1<String> {
    private final OrderDetailActivity activity;

    OpenSchemeAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String value) {
        activity.openSchemeIfPresent(value);
    }
}
