package com.meituan.movie.model.datarequest.order;

/**
 * Implementers supply the button action as an rx.d_2 of T.
 */
public interface MovieOrderButtonActionIntent<T> {

    rx.d_2<T> actionIntent();
}
