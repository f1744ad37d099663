/*
 * Wraps a QAnswerView as a ProviderView. The constructor passes the movie id in a Bundle under
 * "movieId" and starts loading answers at once, before anyone calls getView.
 */
package com.drarevel.android.presentation.qanswer.provider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drarevel.android.presentation.qanswer.block.movieDetail.QAnswerView;
import com.drarevel.android.service.view.ProviderView;

/**
 * The movie detail's Q&A block for one movie, built and loaded on creation.
 */
public class MovieDetailView implements ProviderView {
    public QAnswerView view;

    public MovieDetailView(Context context, long movieId) {
        view = new QAnswerView(context);
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", movieId);
        // The parameter must be in place before loadAnswers, which comes next.
        view.setParam(bundle);
        view.loadAnswers();
    }

    @Override
    public View getView() {
        return view;
    }
}
