package com.drarevel.android.presentation.qanswer.block.movieDetail;

import android.view.View;

/**
 * Click listener for the more view. It hands each click to QAnswerView, which logs an event and
 * then opens the full answer list.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final QAnswerView view;

    @Override
    public final void onClick(View clickedView) {
        QAnswerView.dispatchMoreClick(this.view, clickedView);
    }

    public MoreClickListener(QAnswerView view) {
        this.view = view;
    }
}
