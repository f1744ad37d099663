/*
 * Adapts an RxJava Func2: each call passes the stored handler and map, plus both arguments, to
 * BaseMovieDetailFragment.ActionHandler.buildParams and returns its result unchanged.
 */
package com.meituan.passport.callback;

import java.util.Map;

import rx.functions.Func2;

public final class DialogShowListener implements Func2 {
    public final BaseMovieDetailFragment.ActionHandler actionHandler;
    public final Map params;

    public DialogShowListener(BaseMovieDetailFragment.ActionHandler actionHandler, Map params) {
        this.actionHandler = actionHandler;
        this.params = params;
    }

    @Override
    public final Object call(Object first, Object second) {
        // Both arguments must be Strings; any other type throws ClassCastException here, before
        // buildParams runs.
        return BaseMovieDetailFragment.ActionHandler.buildParams(this.actionHandler, this.params, (String) first, (String) second);
    }
}
