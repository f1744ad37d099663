package com.meituan.movie.model.datarequest.order;

/**
 * Implementers supply order item clicks as an rx.Observable of String.
 */
public interface MovieOrderItemClickIntent {

    rx.Observable<String> clickOrderItemIntent();
}
