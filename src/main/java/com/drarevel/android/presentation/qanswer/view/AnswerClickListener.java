/*
 * Forwards a click on an answered row to AskAndAnswerHolder.handleClick with the holder, answer
 * and row position captured when bind created it. Each bind installs a listener tied to that row's
 * data.
 */
package com.drarevel.android.presentation.qanswer.view;

import android.view.View;

import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswer;

public final class AnswerClickListener implements View.OnClickListener {
    public final AskAndAnswerHolder holder;
    public final MovieAskAndAnswer answer;
    public final int position;

    public AnswerClickListener(AskAndAnswerHolder askAndAnswerHolder, MovieAskAndAnswer movieAskAndAnswer, int i) {
        this.holder = askAndAnswerHolder;
        this.answer = movieAskAndAnswer;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AskAndAnswerHolder.handleClick(this.holder, this.answer, this.position, view);
    }
}
