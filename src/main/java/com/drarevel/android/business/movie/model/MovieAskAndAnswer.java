/*
 * Pairs one question with one answer, as an item of a question list.
 */
package com.drarevel.android.business.movie.model;

/**
 * model for some request's result
 */
public class MovieAskAndAnswer {
    public MovieAsk question;
    public MovieAnswer answer;

    public MovieAskAndAnswer(MovieAsk question, MovieAnswer answer) {
        this.question = question;
        this.answer = answer;
    }
}
