package com.sankuai.movie.eventbus.events;

import com.drarevel.android.common.model.Movie;

/**
 * Asks to delete the rating of the movie at the given position.
 */
public class RatingDeleteEvent {
    public Movie movie;
    public int position;
}
