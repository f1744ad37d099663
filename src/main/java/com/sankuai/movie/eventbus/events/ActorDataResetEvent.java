package com.sankuai.movie.eventbus.events;

/**
 * Asks the actor data pages to reset.
 */
public class ActorDataResetEvent {
}
