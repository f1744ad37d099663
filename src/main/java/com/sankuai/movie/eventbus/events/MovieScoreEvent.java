package com.sankuai.movie.eventbus.events;

/**
 * The user's score of a movie changed.
 */
public class MovieScoreEvent {
    private long movieId;

    public long getMovieId() {
        return movieId;
    }
}
