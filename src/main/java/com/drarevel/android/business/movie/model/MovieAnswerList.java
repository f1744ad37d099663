package com.drarevel.android.business.movie.model;

import java.util.List;

/**
 * model for some request's result
 */
public class MovieAnswerList {
    public AskAndAnswerMovie movie;
    public MovieAsk question;
    /**
     * Answers to the question; MovieAnswerListVo.getData returns this list itself.
     */
    public List<MovieAnswer> answers;

}
