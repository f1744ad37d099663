package com.drarevel.android.presentation.qanswer.block.movieDetail;

import com.drarevel.android.data.qanswer.syncdata.QuestionAddedSyncData;

import rx.functions.Func1;

/**
 * RxJava filter predicate for question-added sync events. It passes an event on only when its
 * movie id equals the id the QAnswerView received in setParam.
 */
public final class QuestionAddedFilter implements Func1 {
    public final QAnswerView view;

    @Override
    public final Object call(Object data) {
        return QAnswerView.acceptQuestionAdded(this.view, (QuestionAddedSyncData) data);
    }

    public QuestionAddedFilter(QAnswerView view) {
        this.view = view;
    }
}
