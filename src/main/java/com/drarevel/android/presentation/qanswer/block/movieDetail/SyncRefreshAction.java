package com.drarevel.android.presentation.qanswer.block.movieDetail;

import rx.functions.Action1;

/**
 * RxJava onNext action on the merged sync stream. Each matching event asks QAnswerView to reload
 * its answers if the block is visible.
 */
public final class SyncRefreshAction implements Action1 {
    public final QAnswerView view;

    @Override
    public final void call(Object data) {
        QAnswerView.dispatchSyncRefresh(this.view, data);
    }

    public SyncRefreshAction(QAnswerView view) {
        this.view = view;
    }
}
