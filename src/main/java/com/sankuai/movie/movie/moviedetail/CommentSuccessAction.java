/*
 * Rx success callback that keeps a list position from creation and hands it, with the emitted
 * value cast to RequestSuceessBean, to onSpamResult.
 */
package com.sankuai.movie.movie.moviedetail;

import com.meituan.movie.model.datarequest.RequestSuceessBean;

import rx.functions.Action1;

public final class CommentSuccessAction implements Action1 {
    public final ReplyListFragment.ReplyListAdapter controller;
    /**
     * Set once, so every call reports against this same position.
     */
    public final int position;

    public CommentSuccessAction(final ReplyListFragment.ReplyListAdapter controller,
            final int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void call(Object value) {
        // A value of any other type throws ClassCastException before onSpamResult runs.
        this.controller.onSpamResult(this.position,
                (RequestSuceessBean) value);
    }
}
