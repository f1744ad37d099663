package com.meituan.android.movie.tradebase.common.view;

import rx.functions.Func1;

/**
 * Turns a click on the minus button into the picker's decremented value.
 */
public final class DecrementAction implements Func1<Void, MovieNumberPicker.ValueChange> {
    public final MovieNumberPicker picker;

    private DecrementAction(MovieNumberPicker picker) {
        this.picker = picker;
    }

    public static DecrementAction create(MovieNumberPicker picker) {
        return new DecrementAction(picker);
    }

    @Override
    public MovieNumberPicker.ValueChange call(Void click) {
        return MovieNumberPicker.decrement(this.picker, click);
    }
}
