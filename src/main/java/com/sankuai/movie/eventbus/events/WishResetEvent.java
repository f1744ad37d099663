package com.sankuai.movie.eventbus.events;

/**
 * Asks the wish state to reset.
 */
public class WishResetEvent {
}
