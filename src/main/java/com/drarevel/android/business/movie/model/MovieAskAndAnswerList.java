package com.drarevel.android.business.movie.model;

import java.util.List;

/**
 * model for some request's result
 */
public class MovieAskAndAnswerList {
    /**
     * Each entry pairs one question with one answer; MovieAskAndAnswerListVo.getData returns this
     * list.
     */
    public List<MovieAskAndAnswer> questions;
}
