package com.drarevel.android.business.movie.model;

import com.drarevel.android.common.model.Movie;

/**
 * model for some request's result
 */
public class AskAndAnswerMovie extends Movie {
    /**
     * Adds showtime text to the inherited movie fields; null until set.
     */
    public String showTimeInfo;

}
