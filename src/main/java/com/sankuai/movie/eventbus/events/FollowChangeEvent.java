package com.sankuai.movie.eventbus.events;

/**
 * A follow state changed: id of the followed one, its new state, and the change type.
 */
public class FollowChangeEvent {
    public long id;
    public int followState;
    public int type;
}
