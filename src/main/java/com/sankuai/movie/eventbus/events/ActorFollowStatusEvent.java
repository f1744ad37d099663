package com.sankuai.movie.eventbus.events;

/**
 * An actor's follow status changed.
 */
public class ActorFollowStatusEvent {
}
