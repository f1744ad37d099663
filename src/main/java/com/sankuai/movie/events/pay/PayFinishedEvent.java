package com.sankuai.movie.events.pay;

/**
 * A payment finished.
 */
public class PayFinishedEvent {
}
