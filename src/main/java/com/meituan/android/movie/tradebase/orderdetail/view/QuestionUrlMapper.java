/*
 * An untyped Rx map function that turns each title-click event into the all-questions URL of the
 * bound MovieOrderServiceQuestionView.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

public final class QuestionUrlMapper implements Func1 {
    public final MovieOrderServiceQuestionView questionView;

    public QuestionUrlMapper(MovieOrderServiceQuestionView movieOrderServiceQuestionView) {
        this.questionView = movieOrderServiceQuestionView;
    }

    @Override
    public final Object call(Object obj) {
        return MovieOrderServiceQuestionView.getAllQuestionUrlFor(questionView, (Void) obj);
    }
}
