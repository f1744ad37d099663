package com.sankuai.movie.eventbus.events;

/**
 * An actor's follow state changed.
 */
public class ActorFollowChangeEvent {
    public long actorId;
    public int followState;
    public int changeType;
}
