package com.meituan.android.movie.tradebase.show.intent;

import rx.Observable;

/**
 * Taps on a show's buy button.
 */
public interface PListIntent<T> {
    Observable<T> plistClicks();
}
