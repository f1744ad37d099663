package com.sankuai.movie.event.pay;

/**
 * A payment finished.
 */
public class PayFinishEvent {
}
