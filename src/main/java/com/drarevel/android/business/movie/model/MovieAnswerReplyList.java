/*
 * Holds the replies to one answer, with its question and movie.
 */
package com.drarevel.android.business.movie.model;

import java.util.List;

public class MovieAnswerReplyList {
    public AskAndAnswerMovie movie;
    public MovieAsk question;
    public MovieAnswer answer;
    public List<MovieAnswer> replies;
}
