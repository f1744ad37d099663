package com.drarevel.android.presentation.qanswer.block.movieDetail;

import android.view.View;

/**
 * Click listener for the ask view. It hands each click to QAnswerView, which checks login before
 * it opens the question editor.
 */
public final class AskClickListener implements View.OnClickListener {
    public final QAnswerView view;

    @Override
    public final void onClick(View clickedView) {
        QAnswerView.dispatchAskClick(this.view, clickedView);
    }

    public AskClickListener(QAnswerView view) {
        this.view = view;
    }
}
