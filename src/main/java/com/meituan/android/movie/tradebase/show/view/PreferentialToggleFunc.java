/*
 * Func1 that casts each value to Boolean, passes it with the held item view to
 * PreInfoItemView.callShowLoading, and returns the result.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class PreferentialToggleFunc implements Func1 {

    public final PreInfoItemView itemView;

    public PreferentialToggleFunc(PreInfoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public Object call(Object value) {
        return PreInfoItemView.callShowLoading(itemView, (Boolean) value);
    }
}
