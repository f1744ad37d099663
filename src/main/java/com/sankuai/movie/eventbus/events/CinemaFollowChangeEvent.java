package com.sankuai.movie.eventbus.events;

/**
 * A cinema's follow state changed.
 */
public class CinemaFollowChangeEvent {
    public long cinemaId;
    public int followState;
}
