/*
 * Holds a question's index and id until sendLog runs it, then call casts its argument to an event
 * builder and passes it, with both stored values, to the question-view bridge in
 * MovieDetailAnalytics.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail.analytics;

import com.drarevel.android.service.mge.IAnalyseClient;

import rx.functions.Func1;

public final class QuestionViewFunc implements Func1 {
    public final MovieDetailAnalytics analytics;
    public final int index;
    public final long questionId;

    public QuestionViewFunc(MovieDetailAnalytics movieDetailAnalytics, int i, long j) {
        this.analytics = movieDetailAnalytics;
        this.index = i;
        this.questionId = j;
    }

    @Override
    public final Object call(Object obj) {
        // The values used are the ones given to the constructor, fixed when the report method ran.
        return MovieDetailAnalytics.applyQuestionView(this.analytics, this.index, this.questionId, (IAnalyseClient.AnalyseEventBuilder) obj);
    }
}
