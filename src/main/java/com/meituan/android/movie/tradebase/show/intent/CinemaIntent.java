package com.meituan.android.movie.tradebase.show.intent;

import rx.Observable;

/**
 * Taps on the cinema's entries of the show page, each emitting the cinema.
 */
public interface CinemaIntent<T> {
    Observable<T> cinemaDetailClicks();

    Observable<T> cinemaMapClicks();

    Observable<T> dealClicks();

    Observable<T> discountCardClicks();

    Observable<T> hallReservationClicks();

    Observable<T> couponCenterClicks();

    Observable<T> fanMeetingClicks();

    Observable<T> cinemaVoucherClicks();

    Observable<T> recommendCinemaClicks();
}
