/*
 * RxJava onNext action for the answer load. It casts each emitted item to MovieDetailAskAndAnswer
 * and passes it to QAnswerView, which rebuilds its rows or hides the block.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail;

import com.drarevel.android.domain.qanswer.model.MovieDetailAskAndAnswer;

import rx.functions.Action1;

public final class MovieDetailDataAction implements Action1 {
    public final QAnswerView view;

    @Override
    public final void call(Object data) {
        QAnswerView.dispatchAnswers(this.view, (MovieDetailAskAndAnswer) data);
    }

    public MovieDetailDataAction(QAnswerView view) {
        this.view = view;
    }
}
