package com.sankuai.movie.payseat;

import rx.functions.Func1;

/**
 * Binds a source to GiftCardActivity: its items pass only while the page is not finishing.
 */
final class GiftCardSourceBinder implements Func1<Object, Boolean> {
    private final GiftCardActivity activity;

    GiftCardSourceBinder(GiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Boolean call(Object item) {
        return !this.activity.isFinishing();
    }
}
