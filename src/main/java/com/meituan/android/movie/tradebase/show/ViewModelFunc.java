package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.show.contract.ValuePair;

import rx.functions.Func1;

/**
 * Stateless, shared single instance; each ValuePair is mapped through
 * CinemaShowPresenter2.isValidShowPair.
 */
public final class ViewModelFunc implements Func1 {
    public static final ViewModelFunc INSTANCE = new ViewModelFunc();

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return CinemaShowPresenter2.isValidShowPair((ValuePair) obj);
    }
}
