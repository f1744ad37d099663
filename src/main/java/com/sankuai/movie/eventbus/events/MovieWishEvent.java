package com.sankuai.movie.eventbus.events;

/**
 * The user's wish state of a movie changed.
 */
public class MovieWishEvent {
    private long movieId;

    public long getMovieId() {
        return movieId;
    }
}
