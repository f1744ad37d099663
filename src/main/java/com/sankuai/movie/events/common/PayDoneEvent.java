package com.sankuai.movie.events.common;

/**
 * A payment was done.
 */
public class PayDoneEvent {
}
