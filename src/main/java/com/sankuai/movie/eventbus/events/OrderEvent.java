package com.sankuai.movie.eventbus.events;

/**
 * An order changed; the code tells how.
 */
public class OrderEvent {
    public final int code;

    public OrderEvent(int code) {
        this.code = code;
    }
}
