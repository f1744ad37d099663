/*
 * Adapts a MovieNumberPicker into an RxJava Action1 so that a stream of ValueChange items can be
 * subscribed with it. Each item goes to the picker's static applyChange, together with the picker
 * this action was created for.
 */
package com.meituan.android.movie.tradebase.common.view;

import rx.functions.Action1;

/**
 * Refreshes the picker's views after each value change it emits.
 */
public final class ApplyChangeAction implements Action1<MovieNumberPicker.ValueChange> {
    public final MovieNumberPicker picker;

    private ApplyChangeAction(MovieNumberPicker picker) {
        this.picker = picker;
    }

    public static ApplyChangeAction create(MovieNumberPicker picker) {
        return new ApplyChangeAction(picker);
    }

    @Override
    public void call(MovieNumberPicker.ValueChange valueChange) {
        MovieNumberPicker.applyChange(this.picker, valueChange);
    }
}
