package com.sankuai.movie.event.model;

/**
 * A cinema was followed or unfollowed.
 */
public class FollowEvent {
    public final int type;
    public final long cinemaId;

    public FollowEvent(int type, long cinemaId) {
        this.type = type;
        this.cinemaId = cinemaId;
    }
}
