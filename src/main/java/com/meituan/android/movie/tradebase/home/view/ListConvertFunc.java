/*
 * Stateless Rx function, shared through the single instance field, that passes a List to
 * BonusImageHelper.convertList and returns its result.
 */
package com.meituan.android.movie.tradebase.home.view;

import java.util.List;

import rx.functions.Func1;

public final class ListConvertFunc implements Func1 {

    public static final ListConvertFunc instance = new ListConvertFunc();

    @Override
    public final Object call(Object list) {
        return BonusImageHelper.convertList((List) list);
    }

}
