/*
 * RxJava filter predicate for answer-added sync events. It passes an event on only when
 * QAnswerView finds the event's movie id equal to its own.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail;

import com.drarevel.android.data.qanswer.syncdata.AnswerAddedSyncData;

import rx.functions.Func1;

public final class AnswerAddedFilter implements Func1 {
    public final QAnswerView view;

    @Override
    public final Object call(Object data) {
        return QAnswerView.acceptAnswerAdded(this.view, (AnswerAddedSyncData) data);
    }

    public AnswerAddedFilter(QAnswerView view) {
        this.view = view;
    }
}
