package com.meituan.android.movie.tradebase.home.view;

import java.util.List;

import rx.functions.Func1;

/**
 * Maps an Integer index to an element of the held list through BonusImageHelper.getItemAt.
 */
public final class ListItemFunc implements Func1 {

    public final List items;

    public ListItemFunc(List items) {
        this.items = items;
    }

    @Override
    public final Object call(Object index) {
        return BonusImageHelper.getItemAt(items, (Integer) index);
    }

}
