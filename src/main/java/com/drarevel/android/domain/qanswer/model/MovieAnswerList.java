package com.drarevel.android.domain.qanswer.model;

import com.drarevel.android.business.movie.model.AskAndAnswerMovie;
import com.drarevel.android.data.qanswer.model.MovieAnswer;
import com.drarevel.android.data.qanswer.model.MovieAsk;

import java.util.List;

/**
 * One question with its answers; MovieAnswerListVo.getData returns the answers list itself.
 */
public class MovieAnswerList {
    public AskAndAnswerMovie movie;
    public MovieAsk question;
    public List<MovieAnswer> answers;
}
