/*
 * Adapts a View click into a call on the fragment's onReplyClick, using the fragment passed at
 * construction and handing over the clicked view unchanged.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

/**
 * Forwards the reply button's clicks to the fragment.
 */
public final class ActionClickDelegate implements View.OnClickListener {

    public final MovieCommentReplyFragment owner;

    public ActionClickDelegate(MovieCommentReplyFragment movieCommentReplyFragment) {
        this.owner = movieCommentReplyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.onReplyClick(view);
    }
}
