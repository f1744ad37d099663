package com.meituan.android.movie.tradebase.show.intent;

import rx.Observable;

/**
 * Changes of the selected show date.
 */
public interface ShowItemIntent<T> {
    Observable<T> showDateChanges();
}
