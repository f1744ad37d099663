package com.sankuai.movie.eventbus.events;

/**
 * A payment finished.
 */
public class PayFinishedEvent {
}
