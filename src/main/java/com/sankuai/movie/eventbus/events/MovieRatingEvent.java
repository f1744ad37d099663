package com.sankuai.movie.eventbus.events;

/**
 * The user's rating state of a movie changed.
 */
public class MovieRatingEvent {
    private long movieId;

    public long getMovieId() {
        return movieId;
    }
}
