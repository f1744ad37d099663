package com.sankuai.movie.payseat;

import rx.functions.Func1;

/**
 * Lets items that arrive on the main thread through only while the pay page is not finishing.
 */
public class MainThreadFunc implements Func1<Object, Boolean> {
    private final PaySeatActivity activity;

    public MainThreadFunc(PaySeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Object item) {
        return !activity.isFinishing();
    }
}
