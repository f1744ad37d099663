/*
 * Bundles a question with the movie it belongs to; the constructor stores both references as
 * given.
 */
package com.drarevel.android.business.movie.model.unserialable;

import com.drarevel.android.business.movie.model.AskAndAnswerMovie;
import com.drarevel.android.business.movie.model.MovieAsk;

/**
 * model for some request's result
 */
public class MovieAndAsk {
    public MovieAsk question;
    public AskAndAnswerMovie movie;

    public MovieAndAsk(MovieAsk question, AskAndAnswerMovie movie) {
        this.movie = movie;
        this.question = question;
    }
}
