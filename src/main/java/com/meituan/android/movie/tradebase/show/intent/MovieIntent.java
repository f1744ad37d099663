package com.meituan.android.movie.tradebase.show.intent;

import rx.Observable;

/**
 * Taps on a movie of the show page.
 */
public interface MovieIntent<T> {
    Observable<T> movieClicks();
}
