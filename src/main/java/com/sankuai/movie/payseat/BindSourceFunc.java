package com.sankuai.movie.payseat;

import rx.functions.Func1;

/**
 * Lets a source's items through only while the pay page is not finishing.
 */
public class BindSourceFunc implements Func1<Object, Boolean> {
    private final PaySeatActivity activity;

    public BindSourceFunc(PaySeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Object item) {
        return !activity.isFinishing();
    }
}
