package com.meituan.movie.model.datarequest.order;

/**
 * Implementers supply the button action as an rx.Observable of T.
 */
public interface MovieOrderButtonActionIntent<T> {

    rx.Observable<T> actionIntent();
}
