package com.drarevel.android.domain.qanswer.model;

import com.drarevel.android.business.movie.model.AskAndAnswerMovie;
import com.drarevel.android.data.qanswer.model.MovieAnswer;
import com.drarevel.android.data.qanswer.model.MovieAsk;

import java.util.List;

/**
 * Replies under one answer; the answer itself is kept apart from the replies.
 */
public class MovieAnswerReplyList {
    public AskAndAnswerMovie movie;
    public MovieAsk question;
    public MovieAnswer answer;
    public List<MovieAnswer> replies;
}
