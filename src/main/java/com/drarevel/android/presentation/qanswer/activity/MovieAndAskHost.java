package com.drarevel.android.presentation.qanswer.activity;

import com.drarevel.android.business.movie.model.unserialable.MovieAndAsk;

/**
 * Implemented by the activity that hosts QAAnswerListFragment; receives the question and movie of
 * the first loaded page.
 */
public interface MovieAndAskHost {
    void onMovieAndAsk(MovieAndAsk movieAndAsk);
}
