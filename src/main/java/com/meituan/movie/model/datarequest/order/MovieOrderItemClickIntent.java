package com.meituan.movie.model.datarequest.order;

/**
 * Implementers supply order item clicks as an rx.d_2 of String.
 */
public interface MovieOrderItemClickIntent {

    rx.d_2<String> clickOrderItemIntent();
}
