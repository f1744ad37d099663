package com.drarevel.android.presentation.qanswer.block.movieDetail;

import com.drarevel.android.presentation.qanswer.block.movieDetail.analytics.MovieDetailAnalytics;
import com.drarevel.android.presentation.qanswer.view.AskAndAnswerHolder;

/**
 * Forwards an answer row's action, with the row position and id, to the movie-detail analytics as
 * a question click. renderAnswers attaches a new instance to each row it builds.
 */
public final class AnswerItemCallback implements AskAndAnswerHolder.AskAndAnswerListener {
    public final MovieDetailAnalytics presenter;

    @Override
    public final void onAnswerAction(int position, long id) {
        presenter.reportQuestionClick(position, id);
    }

    public AnswerItemCallback(MovieDetailAnalytics presenter) {
        this.presenter = presenter;
    }
}
