package com.meituan.android.movie.tradebase.common.view;

import rx.functions.Func1;

/**
 * Turns a click on the plus button into the picker's incremented value.
 */
public final class IncrementAction implements Func1<Void, MovieNumberPicker.ValueChange> {
    public final MovieNumberPicker picker;

    private IncrementAction(MovieNumberPicker picker) {
        this.picker = picker;
    }

    public static IncrementAction create(MovieNumberPicker picker) {
        return new IncrementAction(picker);
    }

    @Override
    public MovieNumberPicker.ValueChange call(Void click) {
        return MovieNumberPicker.increment(this.picker, click);
    }
}
