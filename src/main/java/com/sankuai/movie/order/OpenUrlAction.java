/*
 * RxJava action that passes each emitted string to the order detail activity's openUrl, through
 * the activity held here.
 */
package com.sankuai.movie.order;

import rx.functions.Action1;

/**
 * Opens the url.
 */
final class OpenUrlAction implements Action1<String> {
    private final OrderDetailActivity activity;

    OpenUrlAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String value) {
        activity.openUrl(value);
    }
}
