package com.sankuai.movie.eventbus.events;

/**
 * A cinema was followed or unfollowed; follow carries the new state.
 */
public class CinemaFollowEvent {
    public long cinemaId;
    public int follow;
}
