package com.meituan.android.movie.tradebase.pay.callback;

import rx.Observable;

/**
 * A cell that emits the selection made on it.
 */
public interface SelectionProvider {
    Observable<Integer> getSelectedUserSubject();
}
